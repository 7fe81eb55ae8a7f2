package unnamed;

import android.util.Log;

/** One level of the measurement logger: writes its parts, joined by spaces, when the level is on. */
public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    /** A message with the value it concerns. */
    public final void error(Object value, String message) {
        log(message, value);
    }

    /** A message with the value it concerns and the error that came of it. */
    public final void logError(Object value, String message, Exception error) {
        log(message, value, error);
    }

    public final void log(Object... parts) {
        if (Log.isLoggable("FA", priority)) {
            StringBuilder text = new StringBuilder();
            for (Object part : parts) {
                text.append(text.length() == 0 ? "" : " ").append(part);
            }
            Log.println(priority, "FA", text.toString());
        }
    }

    public final void logWithDetail(Object detail, String message) {
        log(message, detail);
    }

    public final void logWithValue(Object value, String message) {
        log(message, value);
    }

    public final void logWithId(Object id, String message) {
        log(message, id);
    }

    public final void info(String message) {
        log(message);
    }
}
