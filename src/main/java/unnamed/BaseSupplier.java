package unnamed;

/** The value DelegatingSupplier builds and hands out. */
public final class BaseSupplier implements SuppliedValue {
}
