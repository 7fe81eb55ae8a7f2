/*
 * Wraps a Thread as a Runnable whose run only calls start on that thread.
 */
package sky.com.hmc.player;

public final class ThreadStarter implements Runnable {
    public final Thread thread;

    public ThreadStarter(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.start();
    }
}
