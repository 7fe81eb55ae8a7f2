package unnamed;

/**
 * Supplies a value on each get() call (the Suppliers copies and the flag providers).
 */
public interface ValueSupplier {
    Object get();
}
