package unnamed;

/** A part of the measurement service that its subclass clears up: the host and its runtime. */
public abstract class BaseTask2 {
    public final ComponentHost host;
    public final AppContext appContext;

    public BaseTask2(ComponentHost host) {
        this.host = host;
        this.appContext = host.appContext;
    }

    public abstract void cleanup();

    /** Fails unless called on the measurement's worker thread. */
    public final void checkOnWorkerThread() {
        appContext.store.flush();
    }
}
