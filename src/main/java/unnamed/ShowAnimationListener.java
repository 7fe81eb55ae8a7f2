package unnamed;

import android.view.View;
import android.view.animation.Animation;

/** Makes the message visible as its show animation starts (it is built invisible). */
public final class ShowAnimationListener implements Animation.AnimationListener {
    public final MessageBanner banner;

    public ShowAnimationListener(MessageBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        banner.messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
