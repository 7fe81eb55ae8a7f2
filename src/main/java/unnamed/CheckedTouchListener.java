/*
 * Lets a gesture detector see touches on a checkable view only while that view is in its checked
 * state.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

// Passes touches to the gesture detector only while the view is checked.
public final class CheckedTouchListener implements View.OnTouchListener {
	
	public final GestureDetector gestureDetector;
	
	public CheckedTouchListener(GestureDetector gestureDetector) {
		super();
		this.gestureDetector = gestureDetector;
	}

	@Override public final boolean onTouch(View view, MotionEvent event) {
		// The view must implement Checkable, or this cast throws ClassCastException.
		if (((Checkable)view).isChecked()) {
			return this.gestureDetector.onTouchEvent(event);
		} else {
			// Returning false leaves the touch unconsumed, so the view's own touch handling still
			// runs while it is unchecked.
			return false;
		}
	}
}
