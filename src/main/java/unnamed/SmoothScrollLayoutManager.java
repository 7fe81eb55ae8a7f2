package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * Each request builds a new PositionScroller from the RecyclerView's context, so no scroller
     * state carries over between scrolls.
     */
    @Override
    public final void w0(RecyclerView recyclerView, int i) {
        RecyclerView.SmoothScroller s = new PositionScroller(recyclerView.getContext());
        s.a = i;
        x0(s);
    }

    public SmoothScrollLayoutManager(int i) {
        super(i);
    }
}
