/*
 * Gesture listener whose onFling always returns false; all other callbacks keep the defaults.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
