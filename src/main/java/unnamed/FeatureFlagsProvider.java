/*
 * Shared supplier of one DefaultFeatureFlags instance. The constructor wraps it in a
 * ConstantSupplier passed through ViewUtilsHelper.toSerializable, and get() returns the wrapper's
 * value cast to FeatureFlags.
 */
package unnamed;

public final class FeatureFlagsProvider implements ValueSupplier {
    public static final FeatureFlagsProvider INSTANCE = new FeatureFlagsProvider();
    public final ValueSupplier delegate;

    public FeatureFlagsProvider() {
        DefaultFeatureFlags defaultFeatureFlags = new DefaultFeatureFlags();
        ConstantSupplier constantSupplier = new ConstantSupplier(defaultFeatureFlags);
        this.delegate = ViewUtilsHelper.toSerializable(constantSupplier);
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.delegate.get();
    }
}
