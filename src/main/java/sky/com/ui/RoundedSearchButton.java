/*
 * Circular image button that reports a press-and-hold gesture to a TouchListener. It tracks
 * whether the finger is inside its bounds, switches between idle, inside and outside circle
 * backgrounds and between two icons, and fires a long-press callback after a delay. Both
 * constructors read colours and icons from XML attributes. onTouch returns false, so the button's
 * own touch handling still runs after it.
 */
package sky.com.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sky.com.App;
import sky.com.R;


@TargetApi(12)

public class RoundedSearchButton extends ImageButton implements View.OnTouchListener {
    /**
     * Milliseconds from press down to onLongPress; up or cancel removes the pending callback
     * first.
     */
    public long longPressDelay = 300;

    public ShapeDrawable outsideDrawable;
    public ShapeDrawable insideDrawable;

    public ShapeDrawable idleDrawable;

    public Drawable iconDrawable;
    public Drawable activeIconDrawable;

    /**
     * pressedInside follows the finger during a gesture; touching is true from down until up or
     * cancel.
     */
    public boolean pressedInside = false;
    public boolean touching = false;

    public TouchListener listener;

    public interface TouchListener {
        public void onPressStart();
        public void onPressEnd(boolean insideBounds);
        public void onPressedInsideChanged(boolean insideBounds);
        public void onLongPress();
    }

    /**
     * Posted only on a down event that finds a listener set, and calls that listener directly.
     */
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            listener.onLongPress();
        }
    };

    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * view.
     */
    public final Handler handler = new Handler();

    public RoundedSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs, 0);
    }

    public RoundedSearchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs, defStyle);
    }

    public static ShapeDrawable createCircle(int color) {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.getPaint().setColor(color);
        return d;
    }

    @SuppressLint("NewApi")
    public final void applyBackground(ShapeDrawable drawable) {
        if (App.features.supportsSetBackground) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    public final void readAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedSearchButton, defStyle, 0);

        // Attribute indices: 0 inside, 1 outside, 2 idle, 3 icon, 4 active icon. The outside
        // colour falls back to the idle colour, so leaving it unset makes a press outside look
        // idle.
        int idleColor = array.getColor(2, getResources().getColor(R.color.sky_base));
        int insideColor = array.getColor(0, getResources().getColor(R.color.sky_accent));
        int outsideColor = array.getColor(1, idleColor);

        iconDrawable = array.getDrawable(3);
        activeIconDrawable = array.getDrawable(4);

        array.recycle();

        insideDrawable = createCircle(insideColor);
        outsideDrawable = createCircle(outsideColor);
        idleDrawable = createCircle(idleColor);

        // Starts idle. Registering itself as touch listener means a later setOnTouchListener call
        // replaces this handling.
        applyBackground(idleDrawable);

        setOnTouchListener(this);

        setImageDrawable(iconDrawable);
        setImageDrawable(iconDrawable);
    }

    public final boolean isInside(float x, float y) {
        // Bounds are strict and relative to the view, so points on the edges count as outside.
        return 0 < x && 0 < y && x < getWidth() && y < getHeight();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // touching ignores a second down before up or cancel. With no listener set, the
                // background stays idle and no long press is scheduled, but touching is still set.
                if (!touching) {
                    touching = true;
                    pressedInside = isInside(x, y);
                    if (listener != null) {
                        if (pressedInside) {
                            listener.onPressedInsideChanged(pressedInside);
                            applyBackground(insideDrawable);
                        } else {
                            listener.onPressedInsideChanged(pressedInside);
                            applyBackground(outsideDrawable);
                        }
                        // The long press fires only if no up or cancel removes it within
                        // longPressDelay.
                        handler.postDelayed(longPressRunnable, longPressDelay);
                        listener.onPressStart();
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the press as if it were released outside.
                if (pressedInside && listener != null) listener.onPressedInsideChanged(false);
                pressedInside = false;
            // Cancel falls through to here, so both end the press the same way, with pressedInside
            // already false after a cancel.
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);

                touching = false;

                applyBackground(idleDrawable);
                setImageDrawable(iconDrawable);
                if (listener != null) {
                    listener.onPressEnd(pressedInside);
                }
                // Cleared so the next gesture starts from outside.
                pressedInside = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Only crossings act. Leaving the bounds shows the outside background and the
                // active icon; coming back shows the inside background and the normal icon. Moves
                // that stay on one side change nothing.
                if (pressedInside && !isInside(x, y)) {
                    pressedInside = !pressedInside;
                    applyBackground(outsideDrawable);
                    setImageDrawable(activeIconDrawable);
                    if (listener != null) {
                        listener.onPressedInsideChanged(pressedInside);
                    }
                } else if (!pressedInside && isInside(x, y)) {
                    pressedInside = !pressedInside;
                    applyBackground(insideDrawable);
                    setImageDrawable(iconDrawable);
                    if (listener != null) {
                        listener.onPressedInsideChanged(pressedInside);
                    }
                }
                break;
        }
        return false;
    }
}
