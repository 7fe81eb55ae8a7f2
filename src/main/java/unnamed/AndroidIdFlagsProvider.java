/*
 * Shared supplier of one AndroidIdFeatureFlag. The constructor wraps a new flag in a
 * ConstantSupplier and passes it through ViewUtilsHelper.toSerializable, and get() returns
 * whatever that wrapper supplies, cast to AndroidIdFeature.
 */
package unnamed;

public final class AndroidIdFlagsProvider implements ValueSupplier {
    public static final AndroidIdFlagsProvider INSTANCE = new AndroidIdFlagsProvider();
    public final ValueSupplier provider;

    public AndroidIdFlagsProvider() {
        AndroidIdFeatureFlag androidIdFeatureFlag = new AndroidIdFeatureFlag();
        ConstantSupplier constantSupplier = new ConstantSupplier(androidIdFeatureFlag);
        this.provider = ViewUtilsHelper.toSerializable(constantSupplier);
    }

    @Override
    public final Object get() {
        // A supplied value that is not AndroidIdFeature throws ClassCastException.
        return (AndroidIdFeature) this.provider.get();
    }
}
