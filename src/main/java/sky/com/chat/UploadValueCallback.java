/*
 * Adapts the single-Uri upload path to an array callback: a Uri becomes a one-element array and
 * null is passed on as null.
 */
package sky.com.chat;

import android.net.Uri;
import android.webkit.ValueCallback;

public final class UploadValueCallback implements ValueCallback<Uri> {
    private ValueCallback callback;

    public UploadValueCallback(ValueCallback valueCallback) {
        this.callback = valueCallback;
    }

    public final void onReceiveValue(Uri object) {
        Uri[] uriArr = object != null ? new Uri[]{object} : null;
        this.callback.onReceiveValue(uriArr);
    }
}
