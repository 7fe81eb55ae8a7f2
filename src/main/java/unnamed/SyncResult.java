package unnamed;

/** The outcome of a favourite's sync with the receiver: its HTTP status, or the error that stopped it. */
public final class SyncResult {
    public int statusCode;
    public Exception error;
}
