/*
 * Wraps a HandlerThread; start must be called before getHandler returns anything but null, since
 * the Handler needs the thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Named background thread with a Handler for its queue.
 */
public final class WorkerThread {
    public final HandlerThread thread;
    public Handler handler;

    public WorkerThread(String name) {
        this.thread = new HandlerThread(name);
    }

    public final void start() {
        thread.start();
        // getLooper waits until the just-started thread has prepared its looper.
        handler = new Handler(thread.getLooper());
    }

    public final Handler getHandler() {
        return handler;
    }
}
