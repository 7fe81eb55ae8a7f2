/*
 * Background thread that fills BannerManager's banner list from CacheReader and reloads banners
 * when online. A reload happens when the ads preference timestamp is over two days old or the
 * manager is flagged initialized. Afterwards, if any banners are held, the refresh runnable is
 * scheduled five seconds later.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import sky.com.App;

public final class AdCacheLoader extends Thread {

    public final Context context;

    public AdCacheLoader(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        try {
            System.currentTimeMillis();
            BannerManager.banners = CacheReader.readBanners(context);
            BannerManager.banners.size();
            System.currentTimeMillis();
            long elapsed;
            // Locking on the PrefsHelper class uses the same monitor as any static synchronized
            // PrefsHelper method.
            synchronized (PrefsHelper.class) {
                elapsed = PrefsHelper.elapsedSince(App.instance, "pref_ads0");
            }
            // 172800000 ms is two days
            if ((elapsed > 172800000L && DialogToastUtil.isNetworkConnected(context)) || (BannerManager.initialized && DialogToastUtil.isNetworkConnected(context))) {
                // Clearing the flag first means a later run reloads only through the two-day rule,
                // unless something sets the flag again.
                BannerManager.initialized = false;
                BannerManager.loadBanners();
            }
        } catch (Exception unused) {
        }
        // This runs after the try block, so the refresh is still scheduled when the cache read
        // succeeded but the reload threw.
        ArrayList banners = BannerManager.banners;
        if (banners != null && banners.size() > 0) {
            BannerManager.refreshTask = App.scheduleInSeconds(BannerManager.refreshRunnable, 5L);
        }
    }
}
