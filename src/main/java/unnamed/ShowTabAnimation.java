/*
 * Slides a floating tab into place by scaling the right margin in its layout params from the
 * initial value down to zero, and re-lays out the tab's view each frame.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/** Slides a floating tab in: its right margin goes from where it is to 0. */
public final class ShowTabAnimation extends Animation {
    public final FloatingTabView tab;
    public final RelativeLayout.LayoutParams params;
    public final int initialMargin;

    public ShowTabAnimation(FloatingTabView tab, RelativeLayout.LayoutParams params, int initialMargin) {
        this.tab = tab;
        this.params = params;
        this.initialMargin = initialMargin;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // With 300 at t=0.5 the margin is 150; the int cast truncates, and t=1 gives exactly 0.
        params.rightMargin = (int) (initialMargin * (1.0f - interpolatedTime));
        tab.view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
