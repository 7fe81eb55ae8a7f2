/*
 * Dialog button handler that confirms the stored JavaScript alert result, so the waiting page
 * script continues.
 */
package sky.com.chat;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsAlertOkListener implements DialogInterface.OnClickListener {
    private final JsResult result;

    public JsAlertOkListener(JsResult jsResult) {
        this.result = jsResult;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.result.confirm();
    }
}
