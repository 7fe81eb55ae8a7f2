/*
 * Animates a banner in: the message's negative bottom margin shrinks from its full height to zero
 * while the message and the backdrop fade from alpha 0 to 1.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/** The reverse of MessageBanner.hide's animation: the message slides up while it and the backdrop fade in. */
public final class ShowAnimation extends Animation {
    public final MessageBanner banner;

    public ShowAnimation(MessageBanner banner) {
        this.banner = banner;
    }

    /**
     * At t=0.25 with a 200px-high message, the margin is -150 and both alphas are 0.25.
     */
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        ((RelativeLayout.LayoutParams) banner.messageView.getLayoutParams()).bottomMargin =
                (int) -(banner.messageView.getHeight() * (1.0f - interpolatedTime));
        banner.messageView.setAlpha(interpolatedTime);
        banner.messageView.requestLayout();
        banner.backdrop.setAlpha(interpolatedTime);
        banner.backdrop.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return false;
    }
}
