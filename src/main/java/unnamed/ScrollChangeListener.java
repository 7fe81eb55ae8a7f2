package unnamed;

import androidx.core.widget.NestedScrollView;

public final class ScrollChangeListener implements NestedScrollView.c {

    @Override
    public final void a(NestedScrollView v) {
        // Do nothing.
    }
}
