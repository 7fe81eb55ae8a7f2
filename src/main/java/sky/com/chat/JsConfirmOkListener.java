/*
 * Dialog button handler that confirms the stored JavaScript confirm result, so the page's
 * confirm() returns true.
 */
package sky.com.chat;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsConfirmOkListener implements DialogInterface.OnClickListener {
    private final JsResult result;

    public JsConfirmOkListener(JsResult jsResult) {
        this.result = jsResult;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.result.confirm();
    }
}
