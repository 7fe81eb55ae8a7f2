package unnamed;

import android.os.SystemClock;

/**
 * Milliseconds since boot, counting deep sleep, and unaffected by wall-clock changes.
 */
public final class ElapsedRealtimeClock implements Clock {

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
