/*
 * Supplies ClickIdentifierProvider values from a provider built once, when the static INSTANCE is
 * constructed. A ClickIdentifierFlags object is wrapped in a ConstantSupplier and passed through
 * ViewUtilsHelper.toSerializable. Every get() call forwards to that stored provider.
 */
package unnamed;

import javax.inject.Provider;

public final class ClickIdentifierSingleton implements Provider<ClickIdentifierProvider> {
    public static final ClickIdentifierSingleton INSTANCE = new ClickIdentifierSingleton();
    public final Provider<ClickIdentifierProvider> provider;

    public ClickIdentifierSingleton() {
        ClickIdentifierFlags flags = new ClickIdentifierFlags();
        ConstantSupplier supplier = new ConstantSupplier(flags);
        Provider provider1 = ViewUtilsHelper.toSerializable(supplier);
        this.provider = provider1;

    }

    @Override
    public final ClickIdentifierProvider get() {
        Provider<ClickIdentifierProvider> provider = this.provider;
        return provider.get();
    }
}
