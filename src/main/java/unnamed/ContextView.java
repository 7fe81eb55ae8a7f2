/*
 * Final ContextBase subclass whose constructor only forwards its Context.
 */
package unnamed;

import android.content.Context;

public final class ContextView extends ContextBase {
    public ContextView(Context context) {
        super(context);
    }
}
