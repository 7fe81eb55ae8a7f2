/*
 * Shows a list of Team items with pull-to-refresh, loads them through MediaCache with
 * WorldCupCallback as the result handler, and opens TeamDetailFragment for a chosen team.
 * onViewCreated builds the adapter over an empty list, wires up the refresh layout and only then
 * starts loading, because loadTeams uses refreshLayout. When DialogToastUtil.dialogShowing is set,
 * item clicks also hide the detail_help view and ignore a repeat click on the same team.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.worldcup.model.Team;

public class TeamListFragment extends BaseActionFragment implements View.OnClickListener, ContentListener {

    public Team selectedTeam = null;
    public TeamListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ArrayList teams;

    public static void launch(Bundle arguments, Object target) {

        // Callers may pass null; in that case a fresh Bundle is created so the flags below can
        // always be stored.
        if (arguments == null) {
            arguments = new Bundle();
        }

        arguments.putBoolean("ui:trlb", true);
        arguments.putInt("ui:menu", 0);

        BaseActionFragment.showIn(TeamListFragment.class, target, arguments, 0);
    }

    @Override
    public final void onViewCreated(View mainView, Bundle savedInstanceState) {
        super.onViewCreated(mainView, savedInstanceState);

        if (savedInstanceState != null && DialogToastUtil.dialogShowing) {
            DialogToastUtil.removeFromParent(mainView.findViewById(R.id.detail_help));
        }

        teams = new ArrayList();

        // adapter.data is assigned the same teams list object, and rebuildRows runs after that
        // assignment.
        adapter = new TeamListAdapter(this, this, null, 0, new int[]{R.layout.item_list_wc_team});
        adapter.data = teams;
        adapter.rebuildRows();
        ((ListView)mainView.findViewById(R.id.list)).setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout)mainView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadTeams(true);
            }
        });

        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_blue_dark, R.color.holo_blue_light, R.color.holo_blue_dark);
        // The first call may use cached data. The second returns at once if MediaCache.isRunning
        // reports the first fetch still active; otherwise it forces a refresh.
        loadTeams(false);
        loadTeams(true);
        mainView.findViewById(R.id.wc_footer).setOnClickListener(this);

        // A preselected team opens its detail straight away. When dialogShowing is false, the
        // hosting activity is then finished.
        Team preselectedTeam = getArguments().getParcelable("arg_preselected");
        if (preselectedTeam != null) {
            onItemClick(0, preselectedTeam);
            if (!DialogToastUtil.dialogShowing) {
                getActivity().finish();
            }
        }
        ActionBar actionBar = ((BaseActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            // Up navigation is turned off only when no team was preselected.
            if (preselectedTeam == null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }

    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_wc_team_list;
    }

    @Override
    public final CharSequence getTitleText() {
        return " ";
    }

    public final void loadTeams(boolean forceRefresh) {
        Integer cacheKey = 821;
        // Cache key 821 under R.id.cache_world_cup. The method returns without touching the
        // spinner if a fetch for this key is already running.
        if (MediaCache.isRunning(R.id.cache_world_cup, cacheKey)) return;

        refreshLayout.setRefreshing(true);
        // Example: forceRefresh false with a cached entry gives cacheTime 0 and passes -1L; any
        // forced or uncached load passes 1L.
        int cacheTime = !forceRefresh && MediaCache.isCached(R.id.cache_world_cup, cacheKey) ? 0 : 1;

        MediaCache.fetch(R.id.cache_world_cup, cacheKey, null, this, new WorldCupCallback(this), cacheTime != 0 ? 1L : -1L);
    }

    @Override
    public void onClick(View mainView) {
        if (mainView.getId() == R.id.wc_footer) {
            getActivity().onBackPressed();
            return;
        }
    }

    @Override
    public final void onItemClick(int itemType, Object item) {

        Bundle itemArguments = new Bundle();
        Team selected = (Team)item;

        itemArguments.putParcelable(":team", selected);
        if (DialogToastUtil.dialogShowing) {
            // The comparison is by reference, so only the identical Team object counts as a
            // repeat.
            if (selectedTeam == item) return;
            selectedTeam = selected;
            DialogToastUtil.setVisibleIf(getView().findViewById(R.id.detail_help), false);
        }

        itemArguments.putBoolean("ui:trlb", true);
        itemArguments.putInt("ui:menu", 0);
        BaseActionFragment.showIn(TeamDetailFragment.class, this, itemArguments, 0);
    }
}
