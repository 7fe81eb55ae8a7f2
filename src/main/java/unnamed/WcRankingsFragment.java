/*
 * Shows global rankings in a list with pull to refresh, loaded through MediaCache under
 * cache_wc_global_ranks. loadRankings decides from a force flag and the cache's cached and
 * outdated checks whether new data is needed, then calls MediaCache.fetch with a RankingsCallback.
 * View setup calls it with false and a pull calls it with true. A click on the footer goes back,
 * and the action bar title and up button are hidden.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;

import sky.com.base.BaseActivity;

public class WcRankingsFragment extends BaseActionFragment implements View.OnClickListener {
    public StatsListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;
    public JSONObject jsonData;

    public final int getLayoutRes() {
        return sky.com.R.layout.fragment_wc_rankings;
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        super.onViewCreated(view, bundle);

        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(sky.com.R.id.swipe_refresh_layout);
        // refreshListener is a field created with the fragment, so it already exists when it is
        // attached here.
        this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        this.swipeRefresh.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark, sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark);

        view.findViewById(sky.com.R.id.wc_footer).setOnClickListener(this);
        // This first load is not forced; it fetches only when the cache is empty or outdated.
        loadRankings(false);

        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        float uiScale = DialogToastUtil.uiScale;
    }

    /**
     * Loads the global rankings
     * @param forceRefresh true to fetch again even when cached data is still valid
     */
    public final void loadRankings(boolean forceRefresh) {
        boolean fetchNewData = false;
        MediaCache.isRunning(sky.com.R.id.cache_wc_global_ranks, null);

        // A fetch is needed when forced, when nothing is cached, or when the cached data is
        // outdated. For example, a first open with an empty cache sets it even though forceRefresh
        // is false.
        if (forceRefresh || !MediaCache.isCached(sky.com.R.id.cache_wc_global_ranks, null) || MediaCache.isOutdated(sky.com.R.id.cache_wc_global_ranks, null)) {
            fetchNewData = true;
        }

        // An indicator that is already spinning stays on, and a forced load turns it on; a
        // non-forced load does not start it.
        swipeRefresh.setRefreshing(swipeRefresh.isRefreshing() || forceRefresh);
        // The last argument is 1 when a fetch is needed and -1 when cached data can be used.
        MediaCache.fetch(sky.com.R.id.cache_wc_global_ranks, null, null, this, new RankingsCallback(this), fetchNewData ? 1L : -1L);
    }

    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            loadRankings(true);
        }
    };

    /**
     * Goes back when the footer is clicked
     */
    public void onClick(View view) {
        if (view.getId() == sky.com.R.id.wc_footer) {
            getActivity().onBackPressed();
        }
    }

    public final CharSequence getTitleText() {
        return " ";
    }
}
