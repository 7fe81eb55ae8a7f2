/*
 * Shows a pull-to-refresh list of groups fetched through MediaCache, and a static weak reference
 * lets other code reach the live fragment. onViewCreated wires the adapter to the shared groups
 * list, the refresh gesture and the footer, then starts loading; loadGroups does nothing while a
 * fetch is running. Tapping a group's show-more opens WorldCupGroupFragment with that group, and a
 * topic subscription lasts from onResume to onPause.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import sky.com.base.BaseActivity;
import sky.com.worldcup.model.Group;

public class WcGroupsFragment extends BaseActionFragment implements  View.OnClickListener, ContentListener {
	/**
	 * The adapter is given this same list object, so it shows whatever the list holds.
	 */
	public final ArrayList groups = new ArrayList<>();
	/**
	 * Weak, so the static field does not keep a destroyed fragment alive.
	 */
	public static WeakReference instanceRef;
	public GroupListAdapter adapter;
	public SwipeRefreshLayout swipeRefresh;
	/**
	 * The last group opened while the help dialog was showing; tapping that group again is
	 * ignored.
	 */
	public Group selectedGroup = null;
	/**
	 * Returns null unless the weakly held fragment still exists and its getActivity() is non-null.
	 */
	public static WcGroupsFragment getInstance() {
		if (instanceRef != null && instanceRef.get() != null && ((WcGroupsFragment) instanceRef.get()).getActivity() != null) {
			return (WcGroupsFragment) instanceRef.get();
		}
		return null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		instanceRef = new WeakReference(this);
		// On restore with the dialog flag set, the help view is detached from its parent.
		if (savedInstanceState != null) {

			boolean dialogShowing = DialogToastUtil.dialogShowing;

			if (dialogShowing) {
				View view2 = view.findViewById(sky.com.R.id.detail_help);
				DialogToastUtil.removeFromParent(view2);
			}

		}
		// Data and listener are set before rebuildRows, so the rows come from the groups list.
		GroupListAdapter adapter = new GroupListAdapter(WcGroupsFragment.this, null, null, 0, new int[]{sky.com.R.layout.item_list_wc_group});
		adapter.data = groups;
		adapter.showMoreClickListener = WcGroupsFragment.this;

		adapter.rebuildRows();
		this.adapter = adapter;

		ListView listView = view.findViewById(sky.com.R.id.list);
		listView.setAdapter(this.adapter);
		swipeRefresh = view.findViewById(sky.com.R.id.swipe_refresh_layout);

		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadGroups(true);
			}
		});

		swipeRefresh.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark, sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark);

		BaseActivity activity = (BaseActivity) getActivity();
		ActionBar top = activity.getSupportActionBar();
		if (top != null) {
			top.setDisplayShowTitleEnabled(false);
			top.setDisplayHomeAsUpEnabled(false);
		}
		view.findViewById(sky.com.R.id.wc_footer).setOnClickListener(this);
		// The forced second call is skipped whenever isRunning still reports the first fetch.
		loadGroups(false);
		loadGroups(true);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == sky.com.R.id.wc_footer){
			getActivity().onBackPressed();
		} else if (id == sky.com.R.id.wc_group_show_more) {
			Bundle args = new Bundle();
			Group group = (Group) v.getTag();
			args.putParcelable(":group", group);
			boolean dialogShowing = DialogToastUtil.dialogShowing;
			// While the help dialog shows, tapping the same group twice opens nothing; a new group
			// is remembered and the help view is hidden.
			if (dialogShowing) {
				Object tag = v.getTag();
				if (selectedGroup == tag) {
					return;
				}
				selectedGroup = (Group) v.getTag();
				View view2 = getView().findViewById(sky.com.R.id.detail_help);
				DialogToastUtil.setVisibleIf(view2, false);
			}
			args.putBoolean("ui:trlb", true);
			args.putInt("ui:menu", 0);
			BaseActionFragment.showIn(WorldCupGroupFragment.class, WcGroupsFragment.this, args, 0);
		}
	}

	@Override
	public final void onItemClick(int type, Object data) {
	}

	@Override
	public final int getLayoutRes() {
		return sky.com.R.layout.fragment_wc_groups;
	}

	@Override
	public final CharSequence getTitleText() {
		return "";
	}

	public final void loadGroups(boolean load) {
		if(MediaCache.isRunning(sky.com.R.id.cache_world_cup, 817)) {
			return;
		}
		// A forced or uncached load means refresh: load false with cached data gives false and -1,
		// and otherwise the values are true and 1.
		boolean refresh = load || !MediaCache.isCached(sky.com.R.id.cache_world_cup, 817);
		swipeRefresh.setRefreshing(refresh);
		MediaCache.fetch(sky.com.R.id.cache_world_cup, 817, null, this, new GroupsLoadCallback(this), refresh?1L:-1L);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Removes the topic subscription added in onResume.
		TopicSubscriptions.unsubscribe("wc18_groups");
	}


	@Override
	public final void onResume() {
		super.onResume();
		TopicSubscriptions.subscribe("wc18_groups", false);
	}
}
