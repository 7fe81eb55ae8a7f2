/*
 * Ties a circular-reveal widget's cache to one animation run: the cache is built when the
 * animation starts and destroyed when it ends, so the widget holds it only while the reveal plays.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final com.google.android.material.circularreveal.CircularRevealWidget revealView;

    public RevealAnimatorListener(com.google.android.material.circularreveal.CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.revealView.buildCircularRevealCache();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.revealView.destroyCircularRevealCache();
    }
}
