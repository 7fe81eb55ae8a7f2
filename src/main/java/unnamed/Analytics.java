/*
 * Five channel objects exist, one each for error, warn, info, debug and verbose; every other field
 * points at one of them.
 */
package unnamed;

import android.util.Log;

/** The measurement runtime's logger (tag FA), one channel a level; the copies name some twice. */
public class Analytics {
    public final LogChannel errorLog = new LogChannel(Log.ERROR);
    /**
     * reporter, error, logger and errorLogger are this same ERROR channel, so logging through any
     * of them gives the same result.
     */
    public final LogChannel reporter = errorLog;
    public final LogChannel error = errorLog;
    public final LogChannel logger = errorLog;
    public final LogChannel warningLogger = new LogChannel(Log.WARN);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debugLogger = new LogChannel(Log.DEBUG);
    public final LogChannel errorLogger = errorLog;
    public final LogChannel debugLog = debugLogger;
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel log = verbose;
    public final LogChannel verboseLog = verbose;
}
