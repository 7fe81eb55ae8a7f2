package unnamed;

/** The tracker that owns a delayed callback and the callback still pending, if any. */
public final class DelayedCallbackHolder {
    public final Object owner;
    public DelayedCallback callback;

    public DelayedCallbackHolder(Object owner) {
        this.owner = owner;
    }
}
