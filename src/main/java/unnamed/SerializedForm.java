package unnamed;

/**
 * A value read from the event store together with the row it belongs to.
 */
public final class SerializedForm {
    public final long value;
    public final long rowId;

    public SerializedForm(long value, long rowId) {
        this.value = value;
        this.rowId = rowId;
    }
}
