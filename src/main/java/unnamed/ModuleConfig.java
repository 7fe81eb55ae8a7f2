/*
 * Keeps per-module enablement and configuration in two static maps keyed by module name. The maps
 * are filled from JSON saved in prefs when the class loads, and storeConfig merges a fresh
 * response into them, saves the raw body and refreshes app settings. isEnabledFor checks whether
 * the saved pref_epg_sky value is among the module's ids for the current session state, and
 * getConfiguration returns the module's configuration object or an empty one.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.base.SEL;
import sky.com.model.GuideCache;

public final class ModuleConfig {

    /**
     * Module name to a map with keys cs and ss, each holding a set of integer ids.
     */
    public static final HashMap<String, HashMap<String, HashSet<Integer>>> moduleEnablement = new HashMap<String, HashMap<String, HashSet<Integer>>>();
    public static final HashMap<String, JSONObject> moduleConfigurations = new HashMap<String, JSONObject>();

    static {
        try {
            // A JSONException is swallowed, leaving whatever loadConfig had filled before it
            // failed.
            String configDataJson = PrefsHelper.getString("pref_global_config_data");
            loadConfig(configDataJson);
        } catch (JSONException localException) {
        }
    }

    public static JSONObject getConfiguration(int module) {
        // An unknown module gets a new empty object on each call, so edits to it are not kept.
        return (!moduleConfigurations.keySet().contains(ConfigAdapter.getSourceName(module)) ? new JSONObject() : moduleConfigurations.get(ConfigAdapter.getSourceName(module)));
    }

    public static boolean isEnabledFor(int module) {
        // Modules missing from the config are disabled.
        if (!moduleEnablement.keySet().contains(ConfigAdapter.getSourceName(module))) {
            return false;
        }
        boolean hasSession = SEL.hasValidSession(App.instance);
        String moduleName = ConfigAdapter.getSourceName(module);
        // "cs" holds the ids enabled with a session, "ss" those enabled without one
        if (hasSession) {
            HashSet<Integer> enabledIds = moduleEnablement.get(moduleName).get("cs");
            SparseArray schedule = GuideCache.scheduleById;
            // True only when the saved pref_epg_sky id is in the set; for example cs holding 101
            // and 102 with 102 saved returns true.
            return enabledIds.contains(PrefsHelper.getInt("pref_epg_sky"));
        }
        HashSet<Integer> enabledIds = moduleEnablement.get(moduleName).get("ss");
        SparseArray schedule = GuideCache.scheduleById;
        return enabledIds.contains(PrefsHelper.getInt("pref_epg_sky"));
    }

    /**
     * Reads a top-level modules array whose items hold name, enabled.cs, enabled.ss and an
     * optional configuration; configurations are added or overwritten here but never removed.
     */
    public static void loadConfig(String jsonString) throws JSONException {
        if (jsonString == null) {
            return;
        }
        JSONObject jsonObj = new JSONObject(jsonString);
        JSONArray jsonModules = jsonObj.getJSONArray("modules");
        // The clear runs after the modules array is read, so a document without it throws and
        // keeps the old entries.
        moduleEnablement.clear();
        for (int i = 0; i < jsonModules.length(); ++i) {
            JSONObject jsonModule = jsonModules.getJSONObject(i);
            moduleEnablement.put(jsonModule.getString("name"), new HashMap());
            JSONObject enabledfor = jsonModule.getJSONObject("enabled");
            HashSet csEnabledChannelIds = new HashSet<Integer>();
            HashSet ssEnabledChannelsIds = new HashSet<Integer>();
            // Duplicate ids collapse into one entry in the set.
            for (int j = 0; j < enabledfor.getJSONArray("cs").length(); ++j) {
                csEnabledChannelIds.add(enabledfor.getJSONArray("cs").getInt(j));
            }
            for (int j = 0; j < enabledfor.getJSONArray("ss").length(); ++j) {
                ssEnabledChannelsIds.add(enabledfor.getJSONArray("ss").getInt(j));
            }
            moduleEnablement.get(jsonModule.getString("name")).put("cs", csEnabledChannelIds);
            moduleEnablement.get(jsonModule.getString("name")).put("ss", ssEnabledChannelsIds);

            JSONObject moduleConfiguration = jsonModule.optJSONObject("configuration");
            if (moduleConfiguration != null) {
                moduleConfigurations.put(jsonModule.getString("name"), moduleConfiguration);
            }
        }
    }

    /**
     * Reads the same structure under a top-level body object and merges: modules absent from the
     * response keep their entries, while a listed module without configuration loses its stored
     * one.
     */
    public static void storeConfig(String body) throws JSONException {
        if (body == null) {
            return;
        }
        JSONObject jsonObj = new JSONObject(body);
        JSONArray jsonModules = jsonObj.getJSONObject("body").getJSONArray("modules");
        for (int i = 0; i < jsonModules.length(); ++i) {
            JSONObject jsonModule = jsonModules.getJSONObject(i);
            moduleEnablement.put(jsonModule.getString("name"), new HashMap());
            JSONObject enabledfor = jsonModule.getJSONObject("enabled");
            HashSet csEnabledChannelIds = new HashSet<Integer>();
            HashSet ssEnabledChannelsIds = new HashSet<Integer>();
            for (int j = 0; j < enabledfor.getJSONArray("cs").length(); ++j) {
                csEnabledChannelIds.add(enabledfor.getJSONArray("cs").getInt(j));
            }
            for (int j = 0; j < enabledfor.getJSONArray("ss").length(); ++j) {
                ssEnabledChannelsIds.add(enabledfor.getJSONArray("ss").getInt(j));
            }
            moduleEnablement.get(jsonModule.getString("name")).put("cs", csEnabledChannelIds);
            moduleEnablement.get(jsonModule.getString("name")).put("ss", ssEnabledChannelsIds);

            JSONObject moduleConfiguration = jsonModule.optJSONObject("configuration");
            if (moduleConfiguration != null) {
                moduleConfigurations.put(jsonModule.getString("name"), moduleConfiguration);
            } else {
                moduleConfigurations.remove(jsonModule.getString("name"));
            }
            // Saves the raw body under pref_global_config_data inside the loop, so a response with
            // no modules is not saved.
            PrefsHelper.putString("pref_global_config_data", body);
        }
        // Refreshes settings even when no modules were present.
        App.refreshSettings(false);
    }
}
