/*
 * Lazily created singleton; getInstance is synchronized, so concurrent first calls still yield one
 * instance. The static block builds a RootTelemetryConfiguration that is not stored.
 */
package unnamed;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryManager
{
    public static RootTelemetryManager instance;

    static {
        new RootTelemetryConfiguration(0, false, false, 0, 0);
    }

    public static synchronized RootTelemetryManager getInstance() {
        if (RootTelemetryManager.instance == null) {
            RootTelemetryManager.instance = new RootTelemetryManager();
        }
        return RootTelemetryManager.instance;
    }
}
