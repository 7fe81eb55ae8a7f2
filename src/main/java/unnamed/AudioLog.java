/*
 * Forwards speech audio messages to Logger3: log at debug level, and both error and logError at
 * error level.
 */
package unnamed;

/**
 * Speech SDK audio log (see Logger3).
 */
public final class AudioLog {
    public static void log(Object source, String msg) {
        Logger3.debug(source, msg);
    }

    public static void error(Object source, String msg) {
        Logger3.error(source, msg);
    }

    public static void logError(Object source, String msg) {
        Logger3.error(source, msg);
    }
}
