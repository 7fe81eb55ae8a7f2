/*
 * Animator listener that, when an animation ends, calls q() on the held Transition and then
 * detaches itself from that animator, so it fires once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final Transition transition;

    public TransitionEndListener(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.transition.q();
        animator.removeListener(this);
    }
}
