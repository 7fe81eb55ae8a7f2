/*
 * Holds a GestureDetector for a context and gesture listener, nested inside a wrapper.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureHolder {
    public final GestureDetectorWrapper detector;

    public GestureHolder(Context context, GestureDetector.SimpleOnGestureListener listener) {
        this.detector = new GestureDetectorWrapper(context, listener);
    }

    public static final class GestureDetectorWrapper {
        public final GestureDetector detector;

        public GestureDetectorWrapper(Context context, GestureDetector.SimpleOnGestureListener listener) {
            // With a null handler the detector creates its own handler on the calling thread,
            // which must therefore have a Looper.
            this.detector = new GestureDetector(context, listener, null);
        }
    }
}
