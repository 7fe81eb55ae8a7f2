/*
 * Handler subclass that adds no behaviour; it only passes a looper and an optional callback to
 * Handler's constructors.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
