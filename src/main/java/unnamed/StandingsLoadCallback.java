package unnamed;

/**
 * The standings body that ToggleCallback asked for: it is stored (StandingsCallback.store) and
 * the calendar loads after it, also when the standings could not be loaded.
 */
public final class StandingsLoadCallback extends MediaCache.Callback {
    public final ToggleCallback owner;

    public StandingsLoadCallback(ToggleCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final Object data, boolean fromCache) {
        final TournamentCalendarFragment fragment = owner.fragment;
        fragment.swipeRefreshLayout.setRefreshing(false);
        ExecutorHolder2.writerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    StandingsCallback.store(ProgramRepository.getInstance(), fragment.tournamentId, (String) data);
                }
                fragment.swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        TournamentCalendarFragment.loadCalendar(fragment, owner.forceLoading, owner.refresh);
                    }
                });
            }
        });
    }
}
