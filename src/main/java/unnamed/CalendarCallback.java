package unnamed;

import sky.com.R;

/**
 * Takes CalendarLoadTask's answer for TournamentCalendarFragment: an outdated calendar, or one the
 * user refreshed, is fetched (cache_sp_statistics_calendar, answered by UserPropertiesCallback);
 * otherwise the stored matches are shown. forceReload also scrolls to the current match.
 */
public final class CalendarCallback implements ResultCallback3 {
    public final TournamentCalendarFragment fragment;
    public final boolean fromRefresh;
    public final boolean forceReload;

    public CalendarCallback(TournamentCalendarFragment fragment, boolean fromRefresh, boolean forceReload) {
        this.fragment = fragment;
        this.fromRefresh = fromRefresh;
        this.forceReload = forceReload;
    }

    @Override
    public final void onResult(Object outdated) {
        if (fromRefresh || (Boolean) outdated) {
            fragment.swipeRefreshLayout.setRefreshing(true);
            MediaCache.fetch(R.id.cache_sp_statistics_calendar, fragment.tournamentId, null, fragment, new UserPropertiesCallback(this),
                    fromRefresh ? 0L : -1L);
        } else {
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.loadMatches(true, forceReload);
        }
    }
}
