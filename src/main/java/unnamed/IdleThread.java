/*
 * Thread that drops to priority 19, Android's lowest thread priority, then waits on its own
 * monitor in a loop and ends only when interrupted.
 */
package unnamed;

public final class IdleThread extends Thread {

    public IdleThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);
        synchronized(this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
