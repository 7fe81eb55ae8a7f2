package unnamed;

import org.json.JSONException;

import sky.com.App;
import sky.com.R;

/**
 * Brings the module configuration up to date when the app comes to the foreground with a plan and
 * after a plan change: the configuration (cache_app_global_config) is loaded again when outdated,
 * stored and applied to the flags; the callback, when given, gets true once a fresh one was
 * applied.
 */
public final class ActionRunner {

    public static void run(final ResultCallback3 callback) {
        if (!MediaCache.isOutdated(R.id.cache_app_global_config, null)) {
            // the copy on disk was applied when it was loaded
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        MediaCache.load(R.id.cache_app_global_config, null, new MediaCache.Callback() {
            @Override
            public void onResult(Object result, boolean current) {
                boolean applied = false;
                if (result != null && current) {
                    try {
                        ModuleConfig.storeConfig((String) result);
                        App.refreshSettings(false);
                        applied = true;
                    } catch (JSONException ignored) {
                        // A malformed configuration keeps the one stored before.
                    }
                }
                if (callback != null) {
                    callback.onResult(applied);
                }
            }
        });
    }
}
