/*
 * Script function whose result depends only on mode: mode 0 returns the function object itself,
 * and any other mode returns undefined. Scope and arguments are ignored.
 */
package unnamed;

import java.util.List;

public final class SelfOrUndefinedFunction extends ScriptObject
{
    public final int mode;

    public SelfOrUndefinedFunction(final String value, final int mode) {
        super(value);
        this.mode = mode;
    }

    @Override
    public final JsValue call(final Scope2 scope2, final List list) {
        switch (this.mode) {
            case 0: {
                return this;
            }
            default: {
                return JsValue.UNDEFINED;
            }
        }
    }
}
