package unnamed;

/** A value that NonNullHolder keeps once it is checked not null. */
public interface WrappedValue {
}
