package unnamed;

/**
 * Stores a finished remote booking request's new state on its pending_remote_booking row, off the
 * main thread, then tells the callback, which gets the request.
 */
public final class BookingUpdateTask implements Runnable {
    public final PendingDao store;
    public final PendingRemoteBooking request;
    public final ResultCallback3 callback;

    public BookingUpdateTask(PendingDao store, PendingRemoteBooking request, ResultCallback3 callback) {
        this.store = store;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        store.updatePending(request);
        callback.onResult(request);
    }
}
