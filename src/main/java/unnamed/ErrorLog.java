package unnamed;

/**
 * Speech SDK error log (see Logger3).
 */
public final class ErrorLog {
    public static void log(Object source, String msg) {
        Logger3.error(source, msg);
    }

    public static void error(Object source, String msg) {
        Logger3.error(source, msg);
    }
}
