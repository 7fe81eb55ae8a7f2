package unnamed;

import android.util.Log;

/** The measurement runtime's logger (tag FA), one channel a level. */
public class Analytics {
    public final LogChannel reporter = new LogChannel(Log.ERROR);
    public final LogChannel debugLog = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
}
