package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs speech SDK callbacks on the main thread.
 */
public final class MainThreadExecutor {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        handler.post(task);
    }

    public static void post(Runnable task) {
        handler.post(task);
    }
}
