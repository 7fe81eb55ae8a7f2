package unnamed;

import android.view.View;

/**
 * View helpers of the transition copies.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the view's visibility for a transition without telling its parent. */
    public static void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
