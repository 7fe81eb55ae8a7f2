/*
 * Unless the standings cache for the fragment's tournament is already running, this callback
 * either starts a standings refresh or falls back to reloading the calendar.
 */
package unnamed;

import sky.com.R;

public final class ToggleCallback implements ResultCallback3 {
    public final TournamentCalendarFragment fragment;
    public final boolean forceLoading;
    public final boolean refresh;

    public ToggleCallback(TournamentCalendarFragment fragment, boolean forceLoading, boolean refresh) {
        this.fragment = fragment;
        this.forceLoading = forceLoading;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(Object obj) {
        // If obj is null and forceLoading is false, unboxing it in the condition below throws
        // NullPointerException.
        Boolean showLoading = (Boolean) obj;
        TournamentCalendarFragment owner = this.fragment;
        // 积分榜缓存正在加载时不做处理
        if (!MediaCache.isRunning(R.id.cache_sp_statistics_standings, owner.tournamentId)) {
            boolean justFlag = false;
            boolean showLoading2 = this.forceLoading;
            // Either forceLoading or a true result starts the standings load; e.g. forceLoading
            // false with result false skips it and calls loadCalendar(owner, false, refresh).
            if (showLoading2 || showLoading) {
                justFlag = true;
            }
            if (justFlag) {
                owner.swipeRefreshLayout.setRefreshing(true);

                if (justFlag) {
                    MediaCache.loadWithArg(R.id.cache_sp_statistics_standings,
                            owner.tournamentId,
                            this,
                            new StandingsLoadCallback(this));
                    return;
                }
            }

            TournamentCalendarFragment.loadCalendar(owner, showLoading2, this.refresh);
        }
    }
}
