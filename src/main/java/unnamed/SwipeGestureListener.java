/*
 * Turns touches on a view into swipe, tap and double-tap callbacks. Each touch goes through a
 * GestureDetector whose SwipeGestures classifies scroll movement into up, right, down or left. The
 * first direction of a gesture goes through changeState, which notifies the subclass, cancels the
 * pending long-press task and schedules the settle task 250 ms later. While menuOpen is true,
 * later direction changes are reported through onSwipeTo. ACTION_DOWN schedules the long-press
 * task after 500 ms, and ACTION_UP resets all gesture state.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public abstract class SwipeGestureListener implements View.OnTouchListener {

    public final Handler handler = new Handler();

    /**
     * Refreshed on every touch so gesture callbacks, which receive only MotionEvents, can reach
     * the view; get() may return null.
     */
    public WeakReference viewRef;

    public final GestureDetector gestureDetector;

    /**
     * Holds one of the SwipeGestures codes 0 to 4, where 0 means no swipe.
     */
    public int state = 0;

    public boolean menuOpen = false;

    public boolean pressed = false;

    public final boolean allowSwipeWhileSettled = true;

    public final SwipeTask settleRunnable;

    public final SwipeTask longPressRunnable;

    public SwipeGestureListener(FragmentActivity activity) {
        gestureDetector = new GestureDetector(activity, new SwipeGestures());
        settleRunnable = new SwipeTask(this, 1);
        longPressRunnable = new SwipeTask(this, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        viewRef = new WeakReference(v);
        // The detector runs before the up and down handling, so callbacks for an up event still
        // see the state from before the reset.
        final boolean res = gestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // onTouchReleased runs only if menuOpen was true, and before it is cleared.
            if (menuOpen) {
                onTouchReleased(v);
            }
            menuOpen = false;
            pressed = false;
            state = 0;
            // Only the settle task is cancelled here.
            handler.removeCallbacks(settleRunnable);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = true;
            handler.postDelayed(longPressRunnable, 500L);
        }
        return res;
    }

    public abstract void onStateChanged(View view, int state);

    public abstract void onSwipeTo(View view, int direction);

    public abstract void onPositionChanged(View view, int position);

    public abstract void onSwipeEnded(View view);

    public abstract void onTouchReleased(View v);

    public abstract void onSingleTap(View v, MotionEvent e);

    public abstract boolean handleDoubleTap(View v);

    // Enters a new swipe state, cancels the pending long press and schedules the settle task.
    public static void changeState(SwipeGestureListener listener, int i, View v) {
        // state is set before onStateChanged so the callback sees the new value.
        listener.state = i;
        listener.onStateChanged(v, i);
        Handler handler = listener.handler;
        handler.removeCallbacks(listener.longPressRunnable);
        handler.postDelayed(listener.settleRunnable, 250L);
    }

    public final class SwipeGestures extends GestureDetector.SimpleOnGestureListener {

        private static final int STATE_SWIPE_NONE = 0;

        private static final int STATE_SWIPE_UP = 1;

        private static final int STATE_SWIPE_RIGHT = 2;

        private static final int STATE_SWIPE_DOWN = 3;

        private static final int STATE_SWIPE_LEFT = 4;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down makes onTouch return true, so the view keeps receiving the
            // rest of the gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float xVel, float yVel) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Runs only after the double-tap timeout passes with no second tap.
            onSingleTap((View) viewRef.get(), e);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {

            if (state != STATE_SWIPE_NONE && !allowSwipeWhileSettled) {
                return false;
            }

            // An open menu lowers both thresholds: 10 and 0 instead of 20 and 20.
            final int swipeMinMove = menuOpen ? 10 : 20;
            final int swipeMinDistance = menuOpen ? 0 : 20;

            try {
                // With the menu open, the per-step scroll distances are negated to give this
                // step's movement; otherwise the total displacement from the down event is used.
                final float deltaY = menuOpen ? dy * -1 : e2.getY() - e1.getY();
                final float deltaX = menuOpen ? dx * -1 : e2.getX() - e1.getX();
                // Horizontal wins only when strictly larger; a tie is treated as vertical.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    // Example with the menu closed: down at (100,100), now at (130,105), dx -25
                    // gives deltaX 30, which is over 20, and a step of 25, which is over 20, so
                    // the swipe goes right.
                    if (Math.abs(deltaX) > swipeMinDistance && Math.abs(dx) > swipeMinMove) {
                        if (deltaX > 0) {
                            if (state == STATE_SWIPE_NONE) {
                                changeState(SwipeGestureListener.this, STATE_SWIPE_RIGHT, (View) viewRef.get());
                            } else if (menuOpen && state != STATE_SWIPE_RIGHT) {
                                state = STATE_SWIPE_RIGHT;
                                onSwipeTo((View) viewRef.get(), STATE_SWIPE_RIGHT);
                            }
                        } else {
                            if (state == STATE_SWIPE_NONE) {
                                changeState(SwipeGestureListener.this, STATE_SWIPE_LEFT, (View) viewRef.get());
                            } else if (menuOpen && state != STATE_SWIPE_LEFT) {
                                state = STATE_SWIPE_LEFT;
                                onSwipeTo((View) viewRef.get(), STATE_SWIPE_LEFT);
                            }
                        }
                    } else {
                        // drop event in nothing
                        return false;
                    }
                } else {
                    if (Math.abs(deltaY) > swipeMinDistance && Math.abs(dy) > swipeMinMove) {
                        // Screen y grows downward, so a positive deltaY is a swipe down.
                        if (deltaY > 0) {
                            if (state == STATE_SWIPE_NONE) {
                                changeState(SwipeGestureListener.this, STATE_SWIPE_DOWN, (View) viewRef.get());
                            } else if (menuOpen && state != STATE_SWIPE_DOWN) {
                                state = STATE_SWIPE_DOWN;
                                onSwipeTo((View) viewRef.get(), STATE_SWIPE_DOWN);
                            }
                        } else {
                            if (state == STATE_SWIPE_NONE) {
                                changeState(SwipeGestureListener.this, STATE_SWIPE_UP, (View) viewRef.get());
                            } else if (menuOpen && state != STATE_SWIPE_UP) {
                                state = STATE_SWIPE_UP;
                                onSwipeTo((View) viewRef.get(), STATE_SWIPE_UP);
                            }
                        }
                    } else {
                        // drop event in nothing
                        return false;
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the events makes the scroll count as not handled.
                return false;
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return handleDoubleTap((View) viewRef.get());
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }
}
