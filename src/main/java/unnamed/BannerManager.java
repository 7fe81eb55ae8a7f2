/*
 * Keeps a shared static list of ad banners, fills it from a server and shows due banners one at a
 * time from a timer task that reschedules itself. loadBanners fetches the JSON list and merges it
 * into banners. Entries already present are updated; new ones are saved and their images cached.
 * refreshRunnable prunes expired entries, shows the first due banner after sorting and schedules
 * its own next run, keeping the handle in refreshTask. clearBanners empties the database table,
 * the cached images and the list, and cancels that task.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;

public abstract class BannerManager {
    public static ArrayList banners = new ArrayList();
    public static Context appContext;
    public static boolean initialized = false;
    public static ScheduledFuture refreshTask;

    public static final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            long delay = 0L;
            try {
                // Walking from the end lets remove(i) run without shifting entries still to be
                // visited.
                for (int i = BannerManager.banners.size() - 1; i >= 0; i--) {
                    if (((CacheReader) BannerManager.banners.get(i)).isExpired()) {
                        MediaCache.deleteEntry(R.id.cache_ads_banner_image, ((CacheReader) BannerManager.banners.get(i)).id);
                        BannerManager.banners.remove(i);
                    }
                }
                if (BannerManager.banners.size() == 0) {
                    // An empty list returns before the rescheduling at the end, so the timer stops
                    // until something schedules it again.
                    return;
                }
                // Order comes from CacheReader's natural ordering; the first due banner in that
                // order is shown.
                Collections.sort(BannerManager.banners);
                for (int i = 0; i < BannerManager.banners.size(); i++) {
                    CacheReader banner = (CacheReader) BannerManager.banners.get(i);
                    if (banner.isDue()) {
                        try {
                            BaseActivity.showBanner(banner);
                        } catch (Exception e) {
                            banner.toString();
                            e.getLocalizedMessage();
                            // A banner that fails to show is not counted, and the loop tries the
                            // next due one.
                            continue;
                        }
                        banner.shownCount++;
                        banner.save(BannerManager.appContext);
                        banner.toString();
                        // The delay until the next banner grows as the following banner's weight drops
                        delay = (int) ((100 - (BannerManager.banners.size() > ++i ? (CacheReader) BannerManager.banners.get(i) : banner).getWeight()) * 300 / 100.0F + 180.0F);
                        // One banner is shown per run. The delay above takes the weight of the
                        // next banner in sorted order, or of the shown one if it was last: weight
                        // 40 gives (100 - 40) * 300 / 100 + 180 = 360, weight 100 gives 180 and
                        // weight 0 gives 480.
                        break;
                    }
                }
            } catch (Exception e) {
                // Any error ends the pass but still falls through to the rescheduling.
                e.getLocalizedMessage();
            }
            // When no banner was shown, delay stays 0 and the next run comes after the fallback of
            // 600.
            long nextDelay = delay < 1L ? 600L : delay;
            BannerManager.refreshTask = App.scheduleInSeconds(BannerManager.refreshRunnable, nextDelay);
        }
    };

    public static void loadBanners() throws JSONException, IOException {
        // Locking the class keeps two loads from merging into banners at once.
        synchronized (BannerManager.class) {
            HashMap hashMap = new HashMap();
            hashMap.put("Content-Type", "application/json; charset=UTF-8");
            hashMap.put("Accept", "application/json; charset=UTF-8");
            String fetchString = new SpeechAuthClient(appContext, 6).fetchString(MediaCache.buildUrl(15, "banners"), SpeechAuthClient.HttpMethod.GET, null, hashMap, true);
            // A body that is not JSON or has no "banners" array throws out of loadBanners before
            // the list changes.
            JSONArray jSONArray = new JSONObject(fetchString).getJSONArray("banners");
            Objects.toString(jSONArray);
            for (int i = 0; i < jSONArray.length(); i++) {
                // A failing entry is skipped so the rest of the array still loads.
                try {
                    CacheReader banner = CacheReader.create(jSONArray.getJSONObject(i));
                    if (!banner.isExpired()) {
                        Iterator it = banners.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                CacheReader existing = (CacheReader) it.next();
                                // Matching uses equals. A match is updated in place and keeps its
                                // position, so only new banners are saved and have their image
                                // cached.
                                if (existing.equals(banner)) {
                                    existing.update(banner, appContext);
                                    break;
                                }
                            } else {
                                banners.add(banner);
                                banner.save(appContext);
                                banner.cacheImage(appContext);
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            PrefsHelper.remove("pref_ads0");
            ScheduledExecutorService scheduledExecutorService = App.executor;
        }
    }

    public static void clearBanners(Context context) {
        try {
            SQLiteOpenHelper accountDbHelper = new AccountDbHelper(context);
            SQLiteDatabase writableDatabase = accountDbHelper.getWritableDatabase();
            writableDatabase.delete("banners", null, null);
            MediaCache.cleanDirectory("ads/");
            writableDatabase.close();
            accountDbHelper.close();
        } catch (Exception ignored) {
        }
        banners.clear();
        Future future = refreshTask;
        if (future != null) {
            // cancel(false) does not interrupt a run that is already executing.
            future.cancel(false);
        }
    }

}
