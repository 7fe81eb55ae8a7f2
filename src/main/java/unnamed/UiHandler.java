/*
 * A Handler that processes messages on the Looper given at construction and adds no behaviour of
 * its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class UiHandler extends Handler {
    public UiHandler(Looper looper) {
        super(looper);
    }
}
