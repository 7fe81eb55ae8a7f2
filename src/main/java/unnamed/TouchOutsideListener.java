/*
 * Touch listener for a dialog's window. Touches inside the inset content frame pass through, while
 * touches outside it are copied and handed to the dialog as an outside touch.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class TouchOutsideListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public TouchOutsideListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Dialog dialog = this.dialog;
        int i = this.insetLeft;
        int i2 = this.insetTop;
        int i3 = this.touchSlop;
        View frameLayout = view.findViewById(android.R.id.content);
        int width = frameLayout.getWidth();
        int height = frameLayout.getHeight();
        RectF rectF = new RectF();
        // The content frame's bounds are shifted by the inset; for example, a frame at left 0 with
        // inset 16 and width 300 spans x from 16 to 316.
        rectF.left = (float) (frameLayout.getLeft() + i);
        rectF.right = (float) (rectF.left + width);
        rectF.top = (float) (frameLayout.getTop() + i2);
        rectF.bottom = (float) (rectF.top + height);
        // Returning false lets the view handle touches inside the content normally.
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // A copy is changed so the caller's event stays untouched.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // Action 1 is ACTION_UP and 4 is ACTION_OUTSIDE; on API 28 and above, other actions are
        // forwarded unchanged.
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28, the copy becomes an ACTION_DOWN placed one pixel beyond the scaled window
        // touch slop, so it lies outside the window even after the slop allowance.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            obtain.setLocation((float) ((-i3) - 1), (float) ((-i3) - 1));
        }
        view.performClick();
        return dialog.onTouchEvent(obtain);
    }
}
