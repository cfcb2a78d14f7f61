/*
 * Replacement of the ViewAnimator library (not served by any registry reachable here), written
 * from the app's calls: one step of a chain, its animations, duration, delay and listeners.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    /**
     * Each step here starts at 300 ms unless duration() is called, where ViewAnimator's own
     * default is 3000 ms.
     */
    private long duration = 300;
    private long startDelay;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;

    AnimationBuilder(ViewAnimator viewAnimator, View view) {
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    private AnimationBuilder property(String name, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    public AnimationBuilder fadeIn() {
        return property("alpha", 0f, 0.25f, 0.5f, 0.75f, 1f);
    }

    public AnimationBuilder flash() {
        return property("alpha", 1f, 0f, 1f, 0f, 1f);
    }

    public AnimationBuilder bounceIn() {
        property("alpha", 0f, 1f, 1f, 1f);
        property("scaleX", 0.3f, 1.05f, 0.9f, 1f);
        return property("scaleY", 0.3f, 1.05f, 0.9f, 1f);
    }

    public AnimationBuilder flipVertical() {
        return property("rotationX", 90f, -15f, 15f, 0f);
    }

    public AnimationBuilder rotation(float... rotation) {
        return property("rotation", rotation);
    }

    public AnimationBuilder slideBottom() {
        float distance = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        property("translationY", distance, 0f);
        return property("alpha", 0f, 1f);
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        this.startListener = startListener;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public AnimationBuilder thenAnimate(View view) {
        return viewAnimator.addStep(view);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    /**
     * Runs this step after its delay; when it ends, its stop listener fires and the next step
     * starts.
     */
    void run(final int index) {
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
                viewAnimator.startStep(index + 1);
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, startDelay);
    }
}
