/*
 * Shows one match's statistics as a list with a header row per group, loaded through MediaCache
 * using the match id as key. onCreateView records the fragment in a static weak reference for
 * getInstance. onViewCreated reads the id, wires the swipe refresh and the adapter, then loads.
 * The stats list is the adapter's data object, so sortStats reorders the rows the list shows in
 * place.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class MatchStatsFragment extends Fragment {
	public String matchId;
	/**
	 * Changes must go into this list in place, because the adapter holds this exact object as its
	 * data.
	 */
	public final ArrayList stats = new ArrayList();
	public SwipeRefreshLayout swipeRefresh;

	public MatchStatsAdapter adapter;
	/**
	 * Held weakly, so the static field alone does not keep a destroyed fragment reachable.
	 */
	public static WeakReference instance; // MatchStatsFragment

	public static void sortStats(MatchStatsFragment f) {
		// collects group names in the order they first appear, for the comparator
		final ArrayList groupNames = new ArrayList();
		for (final MatchStat stat : (ArrayList<MatchStat>) f.stats) {
			if (!(groupNames.contains(stat.groupName)))
				groupNames.add(stat.groupName);
		}
		// For stats in groups Shots, Fouls, Shots the names are [Shots, Fouls], and
		// IndexComparator sorts with that list.
		Collections.sort(f.stats, new IndexComparator(groupNames));
	}
 
	public static MatchStatsFragment getInstance() {
		// Returns null unless the fragment that last created its view is still reachable and its
		// getActivity() is non-null.
		if ((instance == null) || (instance.get() == null) || (((MatchStatsFragment) instance.get()).getActivity() == null))
			return null;
		return (MatchStatsFragment) instance.get();
	}
 
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle state) {
		// Each new view replaces the reference, so getInstance only ever sees the fragment that
		// created a view most recently.
		instance = new WeakReference(this);
		return inflater.inflate(sky.com.R.layout.fragment_wc_match_stats, container, false);
	}

	@Override
	public final void onViewCreated(final View view, final Bundle state) {
		// The match id must be set before any loadStats call, since every cache lookup and fetch
		// is keyed by it.
		matchId = getArguments().getString("arg:match_id");

		swipeRefresh = (SwipeRefreshLayout) view.findViewById(sky.com.R.id.swipe_refresh_layout);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()  {
			@Override
			public final void onRefresh() {
				loadStats(true);
			}
		});
		swipeRefresh.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark,
			sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark);

		adapter = new MatchStatsAdapter(MatchStatsFragment.this, null, null, 1,
			new int[] {sky.com.R.layout.item_list_wc_match_stat, sky.com.R.layout.list_header_wc_match_stats});
		adapter.data = stats;
		((ListView) view.findViewById(sky.com.R.id.list)).setAdapter(adapter);
		((ListView) view.findViewById(sky.com.R.id.list)).setEmptyView(view.findViewById(sky.com.R.id.help_view));

		// The first call fetches from the network only if nothing is cached. If that fetch is
		// still reported as running, the second call returns at once.
		loadStats(false);
		loadStats(true);
	}

	public final void loadStats(final boolean fromNetwork) {
		// A fetch already running for this match is not started again.
		if (MediaCache.isRunning(sky.com.R.id.cache_wc_match_stats, matchId))
			return;
		final boolean fetchFromNet = fromNetwork || !MediaCache.isCached(sky.com.R.id.cache_wc_match_playbyplay, matchId);
		// The spinner turns on only for a network fetch with an empty list, and it stays on if it
		// is already showing. A swipe with rows present keeps it on, while a cached load with no
		// swipe turns it off.
		swipeRefresh.setRefreshing((fetchFromNet && stats.isEmpty()) || swipeRefresh.isRefreshing());
		// The callback is told whether this was a network fetch, which also picks the last
		// argument, 1 or -1.
		MediaCache.fetch(sky.com.R.id.cache_wc_match_stats, matchId, null, null, new StatsLoadCallback(this, fetchFromNet), fetchFromNet ? 1L : -1L);
	}
 
	public final class MatchStatsAdapter extends AbstractRowAdapter {
		public MatchStatsAdapter(final Object owner, final ContentListener customCallback, final ItemStore removeHandler,
				final int dynamicRows, final int[] viewLayouts) {
			super(owner, customCallback, removeHandler, dynamicRows, viewLayouts);
		}

		@Override
		public final boolean isEnabled(final int position) {
			// No row reacts to taps.
			return false;
		}

		@Override
		public final void bindItemView(final int position, final View view, final Object data, final int viewType) {
			// initItemView must have run on this view, or the tag lookup finds no holder.
			final StatsViewHolder holder = (StatsViewHolder) view.getTag(sky.com.R.id.tagkey_viewholder);
			final MatchStat stat = (MatchStat) getItemData(position);

			holder.nameView.setText(stat.name);
			holder.localValueView.setText(stat.localValue);
			holder.awayValueView.setText(stat.awayValue);
		}

		@Override
		public final void initItemView(final View view) {
			view.setTag(sky.com.R.id.tagkey_viewholder, new StatsViewHolder(view));
		}

		@Override
		public final Object getGroupKey(final Object data) {
			// The group key and the title are both the group name, so each header row shows the
			// name its rows are grouped by.
			return ((MatchStat) data).groupName;
		}

		@Override
		public final int getItemViewType(final int position) {
			// Item rows are type 1 and all other rows are type 0.
			return (isItemRow(position) ? 1 : 0);
		}

		@Override
		public final String getTitle(final Object data) {
			return ((MatchStat) data).groupName;
		}

		public final class StatsViewHolder extends ItemViewHolder {
			public final TextView nameView, localValueView, awayValueView;

			public StatsViewHolder(final View view) {
				super(view);

				nameView = (TextView) view.findViewById(sky.com.R.id.match_stat_name);
				localValueView = (TextView) view.findViewById(sky.com.R.id.match_stat_local_value);
				awayValueView = (TextView) view.findViewById(sky.com.R.id.match_stat_away_value);
			}
		}
	}
}
