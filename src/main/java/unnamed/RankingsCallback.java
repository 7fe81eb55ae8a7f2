package unnamed;

import android.widget.ListView;

import org.json.JSONObject;

/**
 * WcRankingsFragment's rankings load (cache_wc_global_ranks): the body is shown through
 * StatsListAdapter, built on first use; the spinner stops either way, and a body that fails to
 * parse keeps what is shown.
 */
public final class RankingsCallback extends MediaCache.Callback {
    public final WcRankingsFragment owner;

    public RankingsCallback(WcRankingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        owner.swipeRefresh.setRefreshing(false);
        if (result == null || owner.getView() == null) {
            return;
        }
        try {
            owner.jsonData = new JSONObject((String) result);
            if (owner.adapter == null) {
                owner.adapter = new StatsListAdapter(owner.getActivity());
                owner.listView = (ListView) owner.getView().findViewById(android.R.id.list);
                owner.listView.setAdapter(owner.adapter);
            }
            owner.adapter.setData(owner.jsonData);
            owner.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
}
