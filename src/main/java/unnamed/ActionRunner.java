package unnamed;

import org.json.JSONException;

import sky.com.R;

/**
 * Reloads the module configuration (cache_app_global_config) into ModuleConfig, as the launcher
 * does at start: run when the app comes to the foreground with a plan and after a plan change.
 * The callback, when given, gets the loaded text afterwards.
 */
public final class ActionRunner {
    public static void run(final MediaCache.Callback then) {
        MediaCache.load(R.id.cache_app_global_config, null, new MediaCache.Callback() {
            @Override
            public void onResult(Object result, boolean fromCache) {
                if (result != null) {
                    try {
                        ModuleConfig.storeConfig((String) result);
                    } catch (JSONException ignored) {
                        // A malformed configuration keeps the one stored before.
                    }
                }
                if (then != null) {
                    then.onResult(result, fromCache);
                }
            }
        });
    }
}
