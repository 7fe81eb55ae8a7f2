/*
 * Clock whose time is milliseconds since boot from SystemClock.elapsedRealtime, which includes
 * deep sleep.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.datatransport.runtime.time.Clock;

public final class ElapsedRealtimeClock implements Clock {

    @Override
    public final long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
