/*
 * The script's null: it copies to the shared JsValue.NULL and reads as 0.0, "null" and false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The script's null value: 0 as a number, false as a boolean, no members.
 */
public final class NullValue implements JsValue {
    @Override
    public final JsValue copy() {
        return JsValue.NULL;
    }

    @Override
    public final Double asNumber() {
        return 0.0;
    }

    @Override
    public final String asString() {
        return "null";
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator iterator2() {
        // It gives null rather than an empty iterator, so callers must test for null before
        // iterating.
        return null;
    }

    @Override
    public final JsValue invoke(String name, Scope2 scope, ArrayList args) {
        // Calling any method on null fails with an IllegalStateException that names the method.
        throw new IllegalStateException("Null has no function " + name);
    }
}
