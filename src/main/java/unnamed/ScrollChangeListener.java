/*
 * Scroll listener for NestedScrollView that ignores every scroll change and reacts to nothing.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Do nothing.
    }
}
