package unnamed;

import android.util.Log;

/**
 * Speech SDK log: each message is tagged with the simple class name of the object that logs it.
 */
public final class Logger3 {
    public static String tag(Object source) {
        Class<?> cls = source instanceof Class ? (Class<?>) source : source.getClass();
        return cls.getSimpleName();
    }

    public static void debug(Object source, String msg) {
        Log.d(tag(source), msg);
    }

    public static void log(Object source, String msg) {
        Log.v(tag(source), msg);
    }

    public static void info(Object source, String msg) {
        Log.i(tag(source), msg);
    }

    public static void warn(Object source, String msg) {
        Log.w(tag(source), msg);
    }

    public static void e(Object source, String msg) {
        Log.e(tag(source), msg);
    }

    public static void error(Object source, String msg) {
        Log.e(tag(source), msg);
    }
}
