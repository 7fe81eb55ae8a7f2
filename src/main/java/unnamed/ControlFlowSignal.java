package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The "break", "continue" and "return" signals a statement list hands back to end early; named by
 * the keyword, no members.
 */
public final class ControlFlowSignal implements JsValue {
    public final String name;

    public ControlFlowSignal(String name) {
        this.name = name;
    }

    @Override
    public final JsValue copy() {
        return this;
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final String asString() {
        return name;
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
        throw new IllegalStateException("Control is not a type that supports function calls");
    }
}
