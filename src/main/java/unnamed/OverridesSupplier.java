package unnamed;

/** Supplies the flag overrides as an OptionalValue of FlagOverrides. */
public interface OverridesSupplier {
    Object get();
}
