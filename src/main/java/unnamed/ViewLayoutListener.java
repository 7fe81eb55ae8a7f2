/*
 * Callback that lays out one child view at given edges, with the parent width and an output array.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutListener extends LayoutListenerBase {
    void layoutChild(View childView, int childLeft, int childTop, int childRight, int childBottom, int parentWidth, int[] outOffsets);
}
