package unnamed;

/** {@link Runnable} that delivers a period-created event. */
public final class PrepareRunnable implements Runnable {
    public final Dispatcher.DispatchKey eventListener;
    public final Dispatcher source;
    public final ResultHandler.ResultKey mediaPeriodId;

    public PrepareRunnable(Dispatcher.DispatchKey eventListener, Dispatcher source, ResultHandler.ResultKey mediaPeriodId
    ) {
        this.eventListener = eventListener;
        this.source = source;
        this.mediaPeriodId = mediaPeriodId;
    }

    /**
     * Reads windowIndex from the dispatch key when run, not when constructed. It passes that index
     * with the period id to the source's onPeriodCreated.
     */
    @Override
    public void run() {
        source.onPeriodCreated(eventListener.windowIndex, mediaPeriodId);
    }
}
