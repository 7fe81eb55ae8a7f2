package unnamed;

import android.util.Log;

public final class CrashlyticsLogger implements EventCallback2 {
    /**
     * Has no effect beyond the isLoggable query, so events are not recorded.
     */
    @Override
    public final void onEvent(CrashLogger event) {
        // checks the DEBUG level for the FirebaseCrashlytics tag; the result is not used
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
