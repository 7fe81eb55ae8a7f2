package unnamed;

/**
 * Events the transport store dropped for one reason, and how many (DroppedEventEncoder writes it).
 */
public final class WritableStore {
    public final long droppedCount;
    public final Reason reason;

    public WritableStore(long droppedCount, Reason reason) {
        this.droppedCount = droppedCount;
        this.reason = reason;
    }

    /** Why events were dropped; written as its number. */
    public enum Reason implements ValueProvider {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOAD, SERVER_ERROR;

        @Override
        public int getCount() {
            return ordinal();
        }
    }
}
