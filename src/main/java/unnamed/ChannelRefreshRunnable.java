package unnamed;

import sky.com.program.ScheduleFragment;

/**
 * The automatic refresh of the schedule with a compact channel strip: the selected channel's
 * airings are loaded again and the next refresh is set.
 */
public final class ChannelRefreshRunnable implements Runnable {
    public final ScheduleFragment fragment;

    public ChannelRefreshRunnable(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isAdded()) {
            if (fragment.channel != null) {
                fragment.loadAirings();
            }
            fragment.startAutoRefresh();
        }
    }
}
