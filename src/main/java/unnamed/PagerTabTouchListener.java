package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps StatsGroupFragment's pull to refresh off while a finger is on the pager's tab strip, so
 * dragging the tabs does not start a refresh. The touch is not consumed.
 */
public final class PagerTabTouchListener implements View.OnTouchListener {
    public final StatsGroupFragment owner;

    public PagerTabTouchListener(StatsGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        owner.swipeRefresh.setEnabled(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
        return false;
    }
}
