/*
 * Delayed task that turns the banner close button back on after BannerCloseClickListener turned it
 * off.
 */
package unnamed;

import sky.com.R;
import sky.com.base.BaseActivity;

public final class BannerCloseEnabler implements Runnable {
    @Override
    public final void run() {
        BaseActivity.bannerView.findViewById(R.id.banner_close).setEnabled(true);
    }
}
