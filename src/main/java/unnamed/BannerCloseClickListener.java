/*
 * Handles taps on the banner's close button by hiding the banner at once and then turning the
 * button off for a short time, so that quick repeated taps do nothing.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import sky.com.R;
import sky.com.base.BaseActivity;

public final class BannerCloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        try {
            // Cancels the pending automatic hide, so that it cannot run again after this manual
            // close.
            BaseActivity.uiHandler.removeCallbacks(BaseActivity.hideBannerTask);
            BaseActivity.currentActivity.setBannerVisible(false, true);
            BaseActivity.bannerView.findViewById(R.id.banner_close).setEnabled(false);
            // BannerCloseEnabler turns the button back on after 300 ms. Any exception thrown in
            // these steps is ignored.
            new Handler().postDelayed(new BannerCloseEnabler(), 300L);
        } catch (Exception e) {
        }
    }
}
