/*
 * Passes an Android Context straight to ContextHolder's constructor and adds no behaviour.
 */
package unnamed;

import android.content.Context;

public class ContextBase extends ContextHolder {

    public ContextBase(Context base) {
        super(base);
    }

}
