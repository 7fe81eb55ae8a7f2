/*
 * Handler subclass that only passes a Looper, and optionally a Callback, on to Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
