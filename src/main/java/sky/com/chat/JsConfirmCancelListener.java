/*
 * Dialog button handler that cancels the stored JavaScript confirm result, so the page's confirm()
 * returns false.
 */
package sky.com.chat;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    private final JsResult result;

    public JsConfirmCancelListener(JsResult jsResult) {
        this.result = jsResult;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.result.cancel();
    }
}
