/*
 * Dialog listener that acts only on the positive button, calling SEL.openForResult with 18 and the
 * stored host; other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import sky.com.base.SEL;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final Object host;

    public DialogClickListener2(Object arg) {
        this.host = arg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SEL.openForResult(18, host);
        }
    }
}
