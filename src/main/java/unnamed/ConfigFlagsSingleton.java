/*
 * Supplies ConfigFlags from a provider built when INSTANCE is created: a ConfigFlagsImpl wrapped
 * in a ConstantSupplier and passed through ViewUtilsHelper.toSerializable. Every get() forwards to
 * that provider.
 */
package unnamed;

import javax.inject.Provider;

public final class ConfigFlagsSingleton implements Provider<ConfigFlags> {
    public static final ConfigFlagsSingleton INSTANCE = new ConfigFlagsSingleton();

    public final Provider<ConfigFlags> provider;

    public ConfigFlagsSingleton() {
        ConfigFlagsImpl flags = new ConfigFlagsImpl();
        ConstantSupplier supplier = new ConstantSupplier(flags);
        this.provider = (Provider<ConfigFlags>) ViewUtilsHelper.toSerializable(supplier);
    }

    @Override
    public final ConfigFlags get() {
        Provider<ConfigFlags> provider = this.provider;
        return provider.get();
    }
}
