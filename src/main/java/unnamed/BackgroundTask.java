/*
 * Runs a subclass's execute on the calling thread after dropping that thread to background
 * priority.
 */
package unnamed;

public abstract class BackgroundTask implements Runnable {

    public abstract void execute();

    @Override
    public final void run() {
        // 10 is android.os.Process.THREAD_PRIORITY_BACKGROUND
        android.os.Process.setThreadPriority(10);
        execute();
    }
}
