package unnamed;

import android.view.View;

/**
 * AndroidX's ViewCompat calls that the copies make through its per-API helpers.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static final class Api16Impl {
        private Api16Impl() {
        }

        public static void postInvalidateOnAnimation(View view) {
            androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
        }
    }
}
