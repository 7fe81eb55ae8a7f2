package unnamed;

import java.io.Serializable;

import javax.inject.Provider;

/**
 * Hands out the value of its delegate, asked once: the first get() stores it and later calls return
 * the stored value (the flag providers' shared flags object).
 */
public final class SerializableSupplier implements ValueSupplier, Provider, Serializable {
    public final ValueSupplier delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public SerializableSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
