/*
 * Ends the owning StatsGroupFragment's refresh spinner on every result, and passes a successful,
 * non-null result to its showStats as a string.
 */
package unnamed;

public final class StatsResponseHandler extends MediaCache.Callback {
    public final StatsGroupFragment owner;

    public StatsResponseHandler(StatsGroupFragment statsGroupFragment) {
        this.owner = statsGroupFragment;
    }

    @Override
    public final void onResult(Object result, boolean success) {
        this.owner.swipeRefresh.setRefreshing(false);
        if (result != null && success) {
            this.owner.showStats((String) result);
        }
    }
}
