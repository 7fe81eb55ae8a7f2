package unnamed;

/**
 * A task the measurement client runs once its link has been idle: run() hands on to onIdle.
 */
public abstract class IdleTask implements Runnable {
    public final Object host;

    public IdleTask(Object host) {
        this.host = host;
    }

    public abstract void onIdle();

    @Override
    public final void run() {
        onIdle();
    }
}
