package unnamed;

import android.view.MotionEvent;
import android.view.View;

import sky.com.program.ScheduleFragment;

/**
 * A touch on the compact channel strip of the schedule puts the next automatic refresh off (the
 * timer starts again with its longer wait). The touch itself goes on to the views.
 */
public final class ChannelTouchListener implements View.OnTouchListener {
    public final ScheduleFragment fragment;

    public ChannelTouchListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        fragment.startAutoRefresh();
        return false;
    }
}
