package unnamed;

import org.json.JSONObject;

/**
 * MatchStatsFragment's stats load: a body that arrived is parsed and shown on the main thread
 * (StatsResponseHandler2), which owns the adapter's list; the spinner stops either way.
 */
public final class StatsLoadCallback extends MediaCache.Callback {
    public final MatchStatsFragment fragment;
    public final boolean fromNetwork;

    public StatsLoadCallback(MatchStatsFragment fragment, boolean fromNetwork) {
        this.fragment = fragment;
        this.fromNetwork = fromNetwork;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        fragment.swipeRefresh.setRefreshing(false);
        if (result != null) {
            try {
                fragment.getActivity().runOnUiThread(new StatsResponseHandler2(fragment, new JSONObject((String) result)));
            } catch (Exception ignored) {
            }
        }
    }
}
