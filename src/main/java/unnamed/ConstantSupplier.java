/*
 * Serializable ValueSupplier that returns the object given at construction on every get. It has
 * value-based equality and hashing, and prints as Suppliers.ofInstance(value).
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.CheckForNull;

public final class ConstantSupplier implements Serializable, ValueSupplier {

    public final Object value;

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof ConstantSupplier) {
            Object supplier = ((ConstantSupplier) obj).value;
            // Suppliers are equal when their values are the same reference or are equal by equals.
            return (value == supplier) || value.equals(supplier);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hash of a one-element array, which for a non-null value equals 31 + value.hashCode().
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public final String toString() {
        String valueString = value.toString();
        // The capacity of 22 covers the 21-character "Suppliers.ofInstance(" prefix and the
        // closing parenthesis.
        return new StringBuilder(valueString.length() + 22).append("Suppliers.ofInstance(").append(valueString).append(")").toString();

    }
}
