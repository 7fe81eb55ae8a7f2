/*
 * Touch listener that calls performClick for every event, moves included, then passes the event to
 * a GestureDetector using FlingListener. It returns false so the view's own handling continues.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchGestureListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;


    public TouchGestureListener(ProgramSearchFragment fragment) {
    this.gestureDetector = new GestureDetector(fragment.getActivity(), new FlingListener());
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        view.performClick();
        this.gestureDetector.onTouchEvent(event);
        return false;
    }
}
