/*
 * Feeds each animated integer into a collapsing toolbar as its scrim alpha, and invalidates the
 * affected views so the new alpha gets drawn.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.WeakHashMap;

/**
 * Applies animated values to a CollapsingToolbarLayout and invalidates it.
 */
public final class ScrimAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout toolbar;

    public ScrimAnimationListener(CollapsingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int newScrimAlpha = (int) ((Integer) animator.getAnimatedValue()).intValue();
        CollapsingToolbarLayout toolbarLayout = this.toolbar;
        // An unchanged alpha skips all work. Otherwise, when both z and o are set, o is
        // invalidated, then B is stored and the layout itself is invalidated.
        if (newScrimAlpha != toolbarLayout.B) {
            if (!(toolbarLayout.z == null || toolbarLayout.o == null)) {
                WeakHashMap weakViewMap = ViewSupport.weakViewMap;
                ViewSupport.impl.invalidate(toolbarLayout.o);
            }
            toolbarLayout.B = newScrimAlpha;
            WeakHashMap weakViewMap = ViewSupport.weakViewMap;
            ViewSupport.impl.invalidate(toolbarLayout);
        }
    }
}
