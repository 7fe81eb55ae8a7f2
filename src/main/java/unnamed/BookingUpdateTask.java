package unnamed;

/**
 * Writes a remote booking's outcome (as the receiver got it) to pending_remote_booking through the
 * store's PendingDao, then tells the callback, which sends the next request waiting.
 */
public final class BookingUpdateTask implements Runnable {
    public final TypedHolder store;
    public final PendingRemoteBooking request;
    public final ResultCallback3 callback;

    public BookingUpdateTask(TypedHolder store, PendingRemoteBooking request, ResultCallback3 callback) {
        this.store = store;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((PendingDao) store.value).update(request);
        callback.onResult(request);
    }
}
