package unnamed;

/** The measurement runtime's worker thread; its work is checked to run there. */
public final class MeasurementWorker {
    public volatile Thread thread;

    public final void flush() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
