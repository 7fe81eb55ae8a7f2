/*
 * Slides the shared banner in or out by turning the animation's progress into
 * bannerVisibleFraction and resizing bannerView each frame.
 */
package sky.com.base;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class BannerSlideAnimation extends Animation {
  
  public final boolean visible;

  public BannerSlideAnimation(final boolean visible) {
    this.visible = visible;
  }

  @Override
  public final void applyTransformation(final float interpolatedTime,
        final Transformation t) {
    // When hiding at interpolatedTime 0.25, the fraction is 0.75, so the banner is three quarters
    // of bannerHeight tall.
    BaseActivity.bannerVisibleFraction = visible ? interpolatedTime : 1.0f - interpolatedTime;
    BaseActivity.bannerView.getLayoutParams().height = (int) (((float) BaseActivity.bannerHeight) * BaseActivity.bannerVisibleFraction);
    BaseActivity.bannerView.requestLayout();
  }

  @Override
  public final boolean willChangeBounds() {
    return true;
  }
}
