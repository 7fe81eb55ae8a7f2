package unnamed;

import org.json.JSONException;

/**
 * Takes the module configuration (cache_app_global_config) into ModuleConfig, then lets the
 * launcher go on, also when it could not be loaded.
 */
public final class ConfigCallback extends MediaCache.Callback {
    public final LauncherLoader loader;

    public ConfigCallback(LauncherLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        if (result != null) {
            try {
                ModuleConfig.storeConfig((String) result);
            } catch (JSONException ignored) {
                // A malformed configuration keeps the one stored before.
            }
        }
        loader.done();
    }
}
