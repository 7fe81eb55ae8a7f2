package unnamed;

/** StatsListFragment's stats load (cache_sportstats): stops the spinner and shows a body that arrived. */
public final class StatsListLoadCallback extends MediaCache.Callback {
    public final StatsListFragment owner;

    public StatsListLoadCallback(StatsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        this.owner.swipeRefresh.setRefreshing(false);
        if (result != null) {
            this.owner.showStats((String) result);
        }
    }
}
