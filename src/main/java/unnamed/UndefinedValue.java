/*
 * Every conversion answers with a fixed value, so callers can convert undefined like any other
 * JsValue; only a member call fails.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The script's undefined value: NaN as a number, false as a boolean, no members.
 */
public final class UndefinedValue implements JsValue {
    @Override
    public final JsValue copy() {
        // The shared constant is returned rather than this, so every copy is JsValue.UNDEFINED
        // itself.
        return JsValue.UNDEFINED;
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final String asString() {
        return "undefined";
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator iterator2() {
        return null;
    }

    @Override
    public final JsValue invoke(String name, Scope2 scope, ArrayList args) {
        throw new IllegalStateException("Undefined has no function " + name);
    }
}
