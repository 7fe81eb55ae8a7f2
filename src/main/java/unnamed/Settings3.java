package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The measurement's configuration: a flag's value for an app, from the values set for that app
 * (app id and flag name) or else from the flag.
 */
public final class Settings3 {
    public final Map<String, String> appValues = new HashMap<>();

    public final synchronized String appValue(String appId, Flag flag) {
        return appId == null ? null : appValues.get(appId + ":" + flag.name);
    }

    public final long getLong(String appId, Flag flag) {
        String value = appValue(appId, flag);
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                // the flag's own value
            }
        }
        return ((Long) flag.getValue(null)).longValue();
    }

    public final boolean getBoolean(String appId, Flag flag) {
        return isEnabled(appId, flag);
    }

    public final boolean isEnabled(String appId, Flag flag) {
        String value = appValue(appId, flag);
        return value != null ? "1".equals(value) : ((Boolean) flag.getValue(null)).booleanValue();
    }

    /** Whether an activity's resume resets the engagement. */
    public final boolean isFeatureEnabled() {
        return isEnabled(null, Constants.engagementResetFlag);
    }
}
