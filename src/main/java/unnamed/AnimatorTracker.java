/*
 * Holds a list of entries and a currentAnimator reference. Every animator passed to addAnimator
 * gets the one shared listener, which clears currentAnimator only when the animator it points to
 * ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {
    public ValueAnimator currentAnimator = null;
    public final ArrayList<TrackedAnimation> animations = new ArrayList();
    public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            // The identity check keeps the end of some other animator from clearing a newer
            // current one.
            if (AnimatorTracker.this.currentAnimator == animator) {
                AnimatorTracker.this.currentAnimator = null;
            }

        }
    };

    public AnimatorTracker() {
    }

    public final void addAnimator(int[] states, ValueAnimator animator) {
        AnimatorTracker.TrackedAnimation trackedAnimation = new AnimatorTracker.TrackedAnimation();
        animator.addListener(this.animatorListener);
        this.animations.add(trackedAnimation);
    }

    public static final class TrackedAnimation {
        public TrackedAnimation() {
        }
    }
}
