package unnamed;

/** Supplies the flag overrides as an Optional of FlagOverrides. */
public interface OverridesSupplier {
    Object get();
}
