package unnamed;

import android.view.View;

/**
 * The timed steps of a SwipeGestureListener touch, on the view last touched. Kind 0, posted at the
 * touch-down: a press still held is a long press and goes to onSwipeEnded. Kind 1, posted when a
 * swipe starts: a swipe still held settles, so from then on the finger's moves go to onSwipeTo and
 * the release to onTouchReleased, and onPositionChanged is told the held direction.
 */
public final class SwipeTask implements Runnable {
    public final SwipeGestureListener listener;
    public final int kind;

    public SwipeTask(SwipeGestureListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View view = (View) listener.viewRef.get();
        if (kind == 0) {
            // The release does not remove this task, so a press already lifted does nothing.
            if (listener.pressed) {
                listener.onSwipeEnded(view);
            }
        } else if (listener.pressed) {
            listener.menuOpen = true;
            listener.onPositionChanged(view, listener.state);
        }
    }
}
