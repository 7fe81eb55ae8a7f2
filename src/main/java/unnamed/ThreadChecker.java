package unnamed;

import android.os.Looper;

/** Checks that blocking work is not done on the main thread. */
public final class ThreadChecker {
    public static void check() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }
}
