package unnamed;

import android.graphics.Canvas;

/**
 * Canvas helpers of the transition copies.
 */
public final class CanvasUtils {
    private CanvasUtils() {
    }

    /** Turns Z (elevation shadows and reordering) on or off for what is drawn next. */
    public static void enableZ(Canvas canvas, boolean enable) {
        if (enable) {
            canvas.enableZ();
        } else {
            canvas.disableZ();
        }
    }
}
