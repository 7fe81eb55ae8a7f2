/*
 * Shrinks the shared banner to fit a container. It is posted to that container so the container
 * has been measured before run reads its width.
 */
package sky.com.base;

import android.view.View;
import android.view.ViewGroup;

public final class BannerResizeTask implements Runnable {
  public final ViewGroup group;
  public final int width;
  public final int height;
  public final View content;

  public BannerResizeTask(final ViewGroup group, final int width, final int height,
        final View content) {
    this.group = group;
    this.width = width;
    this.height = height;
    this.content = content;
  }

  // Scales the banner down when the container is narrower than the banner
  @Override
  public final void run() {
    // With a 480 px container and an 800 px banner, the scale is 0.6 and bannerHeight becomes 0.6
    // × height. A width of 0 falls back to 0.6, and a scale of 1 or more changes nothing.
    float scale = (float) this.group.getWidth() / (float) this.width;
    if (scale == 0.0f) {
      scale = 0.6f;
    }
    if (scale < 1.0f) {
      BaseActivity.bannerHeight = (int) (((float) this.height) * scale);
      BaseActivity.bannerView.getLayoutParams().height = (int) (((float) BaseActivity.bannerHeight) * BaseActivity.bannerVisibleFraction);
      this.content.getLayoutParams().height = BaseActivity.bannerHeight;
      this.content.getLayoutParams().width = (int) (((float) this.width) * scale);
      BaseActivity.bannerView.requestLayout();
    }
  }
}
