package unnamed;

import javax.inject.Provider;

/**
 * get() delegates to a provider built once, at class initialisation, around a single
 * DefaultFeatureFlags instance.
 */
public final class FeatureFlagsSingleton implements Provider<FeatureFlags> {

    public static final FeatureFlagsSingleton INSTANCE = new FeatureFlagsSingleton();
    public final Provider<FeatureFlags> provider;

    public FeatureFlagsSingleton() {
        DefaultFeatureFlags flags = new DefaultFeatureFlags();
        ConstantSupplier constantSupplier = new ConstantSupplier(flags);
        Provider serializable = ViewUtilsHelper.toSerializable(constantSupplier);
        this.provider = serializable;
    }

    /**
     * Returns nothing; it only fetches the flags and checks them.
     */
    public static void logGetClass() {
        FeatureFlags any = INSTANCE.provider.get();
        // Fails fast when the provider yields null
        any.getClass();
    }

    @Override
    public final FeatureFlags get() {
        Provider<FeatureFlags> provider = this.provider;
        return provider.get();
    }
}
