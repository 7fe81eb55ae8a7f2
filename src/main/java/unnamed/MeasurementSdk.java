package unnamed;

import android.os.Bundle;

/** The measurement SDK's callbacks to the app. */
public final class MeasurementSdk {
    /** Told of each event the measurement logs. */
    public interface EventListener {
        void onEvent(long timestamp, Bundle params, String origin, String name);
    }
}
