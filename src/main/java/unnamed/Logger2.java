/*
 * Writes to android.util.Log under one tag: isEnabled checks INFO, isDebugEnabled checks DEBUG,
 * and debug writes at DEBUG without checking either.
 */
package unnamed;

import android.util.Log;

/**
 * Speech SDK logger of one class (LoggerFactory.getLogger).
 */
public class Logger2 {
    public final String tag;

    public Logger2(String tag) {
        this.tag = tag;
    }

    public boolean isEnabled() {
        return Log.isLoggable(tag, Log.INFO);
    }

    public boolean isDebugEnabled() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }
}
