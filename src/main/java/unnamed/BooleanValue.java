/*
 * Wraps a boolean as a script value: the copy and every conversion derive from the one field, true
 * giving 1.0 and "true", false giving 0.0 and "false".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A script boolean; a null Boolean is taken as false. Only "toString" can be invoked on it.
 */
public final class BooleanValue implements JsValue {
    public final boolean value;

    public BooleanValue(Boolean value) {
        this.value = value != null && value;
    }

    @Override
    public final JsValue copy() {
        return new BooleanValue(value);
    }

    @Override
    public final Double asNumber() {
        return value ? 1.0 : 0.0;
    }

    @Override
    public final String asString() {
        return Boolean.toString(value);
    }

    @Override
    public final Boolean asBoolean() {
        return value;
    }

    @Override
    public final Iterator iterator2() {
        // A boolean has nothing to iterate over, so callers get null.
        return null;
    }

    @Override
    public final JsValue invoke(String name, Scope2 scope, ArrayList args) {
        if ("toString".equals(name)) {
            return new DigitString(asString());
        }
        // Any other name fails; e.g. "valueOf" on true gives "true.valueOf is not a function."
        throw new IllegalArgumentException(asString() + "." + name + " is not a function.");
    }
}
