/*
 * Wraps one WrappedValue, which is passed to NullChecks.checkNotNull before being stored in a
 * final field.
 */
package unnamed;

public final class NonNullHolder {
    public final WrappedValue value;

    public NonNullHolder(WrappedValue value) {
        NullChecks.checkNotNull(value);
        this.value = value;
    }
}
