package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.view.ViewGroup;

import sky.com.base.BaseActivity;

/**
 * Registered once, when the shared banner view is made: after a configuration change (e.g. a
 * rotation) the banner is attached again where it is, so it takes the sizes of the new one.
 */
public final class ConfigChangeHandler implements ComponentCallbacks {
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (BaseActivity.currentActivity != null && BaseActivity.bannerView != null) {
            BaseActivity.currentActivity.attachBanner((ViewGroup) BaseActivity.bannerView.getParent());
        }
    }

    @Override
    public final void onLowMemory() {
    }
}
