/*
 * Computes a start delay for one view in a transition, scaled by the view's distance from the side
 * of the scene root chosen by gravity and signed by whether the view appears or disappears.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

import java.util.WeakHashMap;

public final class GravityPropagation extends RecognitionCallback {
    public int gravity;

    @Override
    public final long getStartDelay(ViewGroup viewGroup, Transition transition, ac2 ac2Var, ac2 ac2Var2) {
        ac2 values = ac2Var;
        // With neither start nor end values there is nothing to place, so the delay is 0.
        if (ac2Var2 == null && ac2Var == null) {
            return 0L;
        }
        // Appearing views start late (+1), disappearing ones early (-1).
        int direction;
        if (ac2Var2 != null) {
            // Missing start values count as visibility 8, so a view with only end values is
            // treated as appearing and is measured at its end position.
            int visibility = 8;
            if (ac2Var != null) {
                Integer num = (Integer) ac2Var.a.get("android:visibilityPropagation:visibility");
                if (num != null) {
                    visibility = num.intValue();
                }
            }
            if (visibility != 0) {
                values = ac2Var2;
                direction = 1;
            } else {
                direction = -1;
            }
        } else {
            direction = -1;
        }
        int viewX = RecognitionCallback.i(values, 0);
        int viewY = RecognitionCallback.i(values, 1);
        int[] iArr = new int[2];
        viewGroup.getLocationOnScreen(iArr);
        // Root bounds are taken on screen and include the root's current translation.
        int left = Math.round(viewGroup.getTranslationX()) + iArr[0];
        int top = Math.round(viewGroup.getTranslationY()) + iArr[1];
        int right = viewGroup.getWidth() + left;
        int bottom = viewGroup.getHeight() + top;
        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;
        int side = this.gravity;
        // The codes 8388611 and 8388613 are resolved to 3 or 5, swapped when d(viewGroup) returns
        // 1.
        if (side == 8388611) {
            WeakHashMap weakHashMap = xi2.a_4;
            side = ((xi2.e) null).d(viewGroup) == 1 ? 5 : 3;
        } else if (side == 8388613) {
            WeakHashMap weakHashMap2 = xi2.a_4;
            side = ((xi2.e) null).d(viewGroup) == 1 ? 3 : 5;
        }
        int distance;
        if (side == 3) {
            // Example with root bounds 0..400 by 0..800 and a view at (100, 500): |400 - 500| +
            // (400 - 100) = 400.
            distance = Math.abs(centerY - viewY) + (right - viewX);
        } else if (side == 5) {
            distance = Math.abs(centerY - viewY) + (viewX - left);
        } else if (side == 48) {
            distance = Math.abs(centerX - viewX) + (bottom - viewY);
        } else if (side == 80) {
            distance = (viewY - top) + Math.abs(centerX - viewX);
        } else {
            distance = 0;
        }
        int gravity = this.gravity;
        // Horizontal gravities normalize by root width and the others by height; in the example,
        // 400 / 400 gives fraction 1.
        int maxDistance = gravity != 3 && gravity != 5 && gravity != 8388611 && gravity != 8388613 ? viewGroup.getHeight() : viewGroup.getWidth();
        float fraction = (float) distance / maxDistance;
        long duration = transition.o;
        // A negative transition duration counts as 300, so the example yields round(300 * 1 / 3 *
        // 1) = 100, and a disappearing view at the same distance gets -100.
        return Math.round((duration < 0L ? 300L : duration) * direction / 3.0F * fraction);
    }

    public GravityPropagation() {
        super(0);
    }
}
