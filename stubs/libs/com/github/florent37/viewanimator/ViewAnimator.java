/*
 * Replacement of the ViewAnimator library (not served by any registry reachable here), written
 * from the app's calls. A chain of steps, each a set of property animations on one view, run one
 * after another with real ObjectAnimators.
 */
package com.github.florent37.viewanimator;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<AnimationBuilder> steps = new ArrayList<>();

    public static AnimationBuilder animate(View view) {
        return new ViewAnimator().addStep(view);
    }

    AnimationBuilder addStep(View view) {
        AnimationBuilder step = new AnimationBuilder(this, view);
        steps.add(step);
        return step;
    }

    public ViewAnimator start() {
        startStep(0);
        return this;
    }

    void startStep(int index) {
        if (index < steps.size()) {
            steps.get(index).run(index);
        }
    }
}
