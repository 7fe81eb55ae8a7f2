/*
 * Layout helpers: one shared margin-params object with zero margins, and a recursive check for a
 * changing layout transition anywhere in a view tree.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

    public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS;

    static {
        // -1 is MATCH_PARENT for both width and height.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-1, -1);
        EMPTY_MARGINS = lp;
        lp.setMargins(0, 0, 0, 0);
    }

    public static boolean hasTransitioningChild(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            LayoutTransition transition = group.getLayoutTransition();
            if ((transition != null && transition.isChangingLayout()) == true) {
                return true;
            }
            int childCount = group.getChildCount();
            // Searches depth-first: the first child subtree with a changing transition ends the
            // search with true, and views that are not groups give false.
            for (int i = 0; i < childCount; ++i) {
                View child = group.getChildAt(i);
                if (hasTransitioningChild(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
