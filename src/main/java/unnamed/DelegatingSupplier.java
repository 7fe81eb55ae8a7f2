/*
 * Shared supplier whose get() forwards to a delegate built once from a ConstantSupplier around a
 * BaseSupplier.
 */
package unnamed;

public final class DelegatingSupplier implements ValueSupplier
{
    public static final DelegatingSupplier INSTANCE;
    public final ValueSupplier delegate;

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the delegate returns anything other than a
        // SuppliedValue.
        return (SuppliedValue)this.delegate.get();
    }

    static {
        INSTANCE = new DelegatingSupplier();
    }

    public DelegatingSupplier() {
        this.delegate = ViewUtilsHelper.toSerializable(new ConstantSupplier(new BaseSupplier()));
    }
}
