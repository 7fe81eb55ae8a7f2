package unnamed;

/**
 * A recorder's own thread: started for a recording, stopped once its source closes.
 */
public final class CallbackHolder implements StopListener, PendingCallback {
    public final WorkerThread worker;

    public CallbackHolder(String name) {
        this.worker = new WorkerThread(name);
    }

    public final void start() {
        worker.start();
    }

    public final AudioSource2 getHandler() {
        return new AudioSource2(worker.getHandler());
    }

    @Override
    public final void stop() {
        worker.thread.quitSafely();
    }

    @Override
    public final void cancel() {
        worker.thread.quit();
    }
}
