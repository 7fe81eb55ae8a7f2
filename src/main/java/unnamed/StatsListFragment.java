/*
 * Lists stats for the id in its arguments, using MediaCache as both store and loader.
 * onViewCreated hooks up pull-to-refresh and shows cached text at once. onResume starts a load
 * with the spinner when the cache entry is outdated, and both refresh paths go through loadStats,
 * whose callback receives the result. showStats parses the text and creates the adapter and list
 * view the first time it runs with a view. onDestroy cancels this fragment's loads.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;

import sky.com.R;

public class StatsListFragment extends Fragment {
    public int itemId;
    public ListView listView;
    public JSONObject statsJson;
    public SwipeRefreshLayout swipeRefresh;

    public StatsListAdapter adapter;

    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            StatsListFragment.this.loadStats();
        }
    };

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must not be null; without an "id" key, itemId stays 0.
        if (this.getArguments().containsKey("id")) {
            this.itemId = this.getArguments().getInt("id");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                   Bundle bundle) {
        return layoutInflater.inflate(R.layout.stats_list, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // onViewCreated runs before onResume, so swipeRefresh is already set here.
        if (MediaCache.isOutdated(R.id.cache_sportstats, this.itemId)) {
            this.swipeRefresh.setRefreshing(true);
            loadStats();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        this.swipeRefresh.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_blue_dark, R.color.holo_blue_light, R.color.holo_blue_dark);
        if (MediaCache.isCached(R.id.cache_sportstats, this.itemId)) {
            // Cached text shows immediately, before any refresh finishes.
            showStats(MediaCache.readText(MediaCache.fileFor(null, R.id.cache_sportstats, this.itemId)));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        MediaCache.cancelFor(this);
    }

    public void showStats(String str) {
        try {
            this.statsJson = new JSONObject(str);
            // adapter and listView are created together, once. With no view yet, the parsed JSON
            // is kept in statsJson but nothing is shown.
            if (this.adapter == null) {
                View view = this.getView();
                if (view == null) {
                    return;
                }
                this.adapter = new StatsListAdapter(getActivity());
                this.listView = (ListView) view.findViewById(android.R.id.list);
            }
            this.adapter.setData(this.statsJson);
            this.listView.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reached from the refresh listener and from onResume when the cache is outdated; results arrive
     * through StatsListLoadCallback.
     */
    public void loadStats() {
        MediaCache.load(R.id.cache_sportstats, this.itemId, new StatsListLoadCallback(this));
    }
}
