/*
 * Base for wrapper types that hold one long. Each set is range-checked against a bound that the
 * subclass chooses. Values compare and hash by number and class, and can be built from decimal
 * text.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Non-negative long whose upper bound comes from StringUtil.maxUnsignedValue(maxValue()), with maxValue
 * chosen by each subclass.
 */
public abstract class BoundedLongValue {
    public static final Logger LOGGER = Logger.getLogger(BoundedLongValue.class.getName());
    public long value;

    public BoundedLongValue() {
    }

    public abstract int maxValue();

    /**
     * Throws NumberFormatException for negative values and for values above the bound, and the
     * bound is computed again to build the message.
     */
    public final void setValue(long val) {
        if (val < 0 || val > StringUtil.maxUnsignedValue(maxValue())) {
            throw new NumberFormatException("Value must be between 0 and " + StringUtil.maxUnsignedValue(maxValue()) + ": " + val);
        }
        this.value = val;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Both objects must have the exact same runtime class, so two different subclasses holding
        // the same number are not equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return this.value == ((BoundedLongValue) o).value;
    }

    @Override
    public final int hashCode() {
        // Folds the high 32 bits into the low 32 bits, the same formula Long.hashCode uses.
        return (int) (this.value ^ (this.value >>> 32));
    }

    /**
     * A leading minus sign is logged and the value replaced by 0. The check runs before trim, so "
     * -5" reaches setValue as -5 and throws, and text that is not a number fails in
     * Long.parseLong.
     */
    public BoundedLongValue(String str) {
        if (str.startsWith("-")) {
            String msg = "Invalid negative integer value '" + str + "', assuming value 0!";
            LOGGER.warning(msg);
            str = "0";
        }
        setValue(Long.parseLong(str.trim()));
    }

    @Override
    public final String toString() {
        return Long.toString(value);
    }
}
