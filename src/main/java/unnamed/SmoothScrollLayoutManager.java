/*
 * A linear layout manager, never reversed, whose smooth scroll uses a default
 * LinearSmoothScroller.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * The state argument is ignored; the scroller targets position i and is started on this
     * manager.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        RecyclerView.SmoothScroller s = new androidx.recyclerview.widget.LinearSmoothScroller(recyclerView.getContext());
        s.setTargetPosition(i);
        startSmoothScroll(s);
    }

    public SmoothScrollLayoutManager(android.content.Context context, int i) {
        super(context, i, false);
    }
}
