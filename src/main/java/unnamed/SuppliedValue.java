package unnamed;

/** The value DelegatingSupplier hands out. */
public interface SuppliedValue {
}
