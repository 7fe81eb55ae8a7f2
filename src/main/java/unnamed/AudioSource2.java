package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of a speech SDK thread: tasks posted here run on that thread.
 */
public final class AudioSource2 {
    public final Object postHandler;

    public AudioSource2(Handler handler) {
        this.postHandler = handler;
    }

    /** A handler on the calling thread's looper, or on the main looper if it has none. */
    public AudioSource2(int kind) {
        Looper looper = Looper.myLooper();
        this.postHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public final void post(Runnable task) {
        ((Handler) postHandler).post(task);
    }
}
