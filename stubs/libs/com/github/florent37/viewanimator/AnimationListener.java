/*
 * Replacement of the ViewAnimator library (not served by any registry reachable here), written
 * from the app's calls: the listeners a step can take.
 */
package com.github.florent37.viewanimator;

public class AnimationListener {

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }
}
