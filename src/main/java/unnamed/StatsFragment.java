/*
 * Shows one match's statistics in a ListView through a MatchStatAdapter. setArguments fills
 * eventId, tournamentId and analyticsKey, and onViewCreated later uses them to build the views,
 * load the tournament's style and start the first statistics load. A load hands a SettingsRequest
 * of type 3 to LoadTask2, and its onResult puts the returned list into adapter.data and notifies
 * the adapter. A refresh runs MatchStatisticsTask on the shared reader executor with a
 * BooleanUiCallback, unless MediaCache reports the same job as already running. onResume registers
 * the weak static instance, subscribes to the analytics key and refreshes; onPause and
 * onDestroyView unsubscribe.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shows a match's statistics list; eventId and tournamentId are read from the bundle in setArguments.
 */
public class StatsFragment extends Fragment {
    /**
     * Weak so the static field does not keep a discarded fragment alive; set in onResume.
     */
    public static WeakReference instance;
    /**
     * Backing list given to the adapter when it is first created; onConfigurationChanged empties
     * it.
     */
    public final ArrayList items = new ArrayList<>();
    public MatchStatAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;
    public TextView noDataView;
    public String eventId;
    public String tournamentId;
    /**
     * Stays null when the bundle has no eventId, and that null is then passed to subscribe and
     * unsubscribe.
     */
    public String analyticsKey;

    /**
     * Returns the fragment only while it is still referenced, getActivity() is non-null and isResumed() is true;
     * otherwise null.
     */
    public static StatsFragment getInstance() {
        // The raw WeakReference means each get() is cast unchecked, so only a StatsFragment may be
        // stored in instance.
        Reference ref = instance;
        return ref != null && ref.get() != null && ((StatsFragment) instance.get()).getActivity() != null
                && ((StatsFragment) instance.get()).isResumed() ? (StatsFragment) instance.get() : null;
    }

    @Override
    public final void onViewCreated(View paramView,
                              Bundle paramBundle) {
        noDataView = (TextView) paramView.findViewById(sky.com.R.id.tvNoData);

        swipeRefresh = ((SwipeRefreshLayout) paramView.findViewById(sky.com.R.id.swipe_refresh_layout));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                refreshStatistics(true);
            }
        });
        swipeRefresh.setColorSchemeResources(new int[]{sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark,
                sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark});
        (this.listView = (ListView) paramView.findViewById(sky.com.R.id.list)).setEmptyView(paramView.findViewById(sky.com.R.id.help_view));

        // The adapter outlives view recreation: it is built only on the first onViewCreated and
        // then attached to each new ListView below.
        if (adapter == null) {
            ArrayList items = this.items;
            // The two layouts are the statistics row and the header row.
            MatchStatAdapter localMatchStatAdapter1 = new MatchStatAdapter(this, null, null, 1, new int[]{sky.com.R.layout.match_detail_statistics_item, sky.com.R.layout.match_detail_header_item});
            localMatchStatAdapter1.data = items;
            this.adapter = localMatchStatAdapter1;
        }
        this.listView.setAdapter(adapter);


        // The tournament's style sets the empty-view text colour and the adapter's match. An
        // invalid colour string makes Color.parseColor throw IllegalArgumentException, which is
        // swallowed, so setMatch is skipped too and the defaults remain.
        ProgramRepository.getInstance().loadTournament(tournamentId, new ResultCallback3() {

            @Override
            public void onResult(Object value) {
                MatchStyle matchStyle = (MatchStyle) value;
                if (matchStyle != null) {
                    try {
                        noDataView.setTextColor(Color.parseColor(matchStyle.match.textColor));
                        adapter.setMatch(matchStyle.match);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ignored) {

                    }
                }
            }
        });

        // The first load uses a fresh single-thread executor rather than the shared reader one.
        loadStatistics(false);
    }

    @Override
    public final void setArguments(Bundle paramBundle) {
        super.setArguments(paramBundle);
        // Requires a non-null bundle; missing keys leave eventId or tournamentId null.
        eventId = paramBundle.getString("eventId");
        tournamentId = paramBundle.getString("tournamentId");
        if (this.eventId != null) {
            // For example, eventId "123" gives the key "stats-statistics-123".
            this.analyticsKey = ("stats-statistics-" + eventId);
        }
    }

    /**
     * paramBoolean is true when the user pulls to refresh and false when called from onResume; it
     * reaches the callback as its state.
     */
    public final void refreshStatistics(boolean paramBoolean) {
        HashMap localHashMap = new HashMap();
        localHashMap.put("t", tournamentId);
        localHashMap.put("m", eventId);
        // The map with tournament under "t" and match under "m" identifies the job. If an
        // identical job is running, the method returns without queuing a second fetch.
        if (MediaCache.isRunning(sky.com.R.id.cache_sp_statistics_match_stats, localHashMap)) {
            return;
        }
        ProgramRepository localProgramRepository = ProgramRepository.getInstance();
        String str1 = eventId;
        String str2 = tournamentId;
        BooleanUiCallback callback = new BooleanUiCallback();
        callback.target = this;
        callback.state = paramBoolean;
        callback.payload = localHashMap;
        Executor localExecutor = ExecutorHolder2.readerExecutor;
        // Arguments go in the order tournament, callback, event.
        MatchStatisticsTask localFetchTask = new MatchStatisticsTask(localProgramRepository, str2, callback, str1);

        localExecutor.execute(localFetchTask);
    }

    public final void loadStatistics(boolean useSharedExecutor) {
        ProgramRepository localProgramRepository = ProgramRepository.getInstance();
        String str = eventId;
        SettingsRequest localSettingsRequest = new SettingsRequest(this, 3);
        // With false, each call creates its own single-thread executor.
        Executor localExecutor = useSharedExecutor ? ExecutorHolder2.readerExecutor : Executors.newSingleThreadExecutor();
        localExecutor.execute(new LoadTask2(localProgramRepository, str, localSettingsRequest));
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(sky.com.R.layout.fragment_match_statistics, paramViewGroup, false);
    }

    @Override
    public final void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        items.clear();
        // The list is emptied and redrawn; it fills again only on a later load or refresh.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView() {
        // onDestroyView and onPause both unsubscribe, pairing with the subscribe in onResume.
        super.onDestroyView();
        TopicSubscriptions.unsubscribe(this.analyticsKey);
    }

    @Override
    public final void onPause() {
        super.onPause();
        TopicSubscriptions.unsubscribe(this.analyticsKey);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each onResume registers this fragment as the current instance, subscribes and refreshes
        // without the manual flag.
        instance = new WeakReference(this);
        TopicSubscriptions.subscribe(this.analyticsKey, false);
        refreshStatistics(false);
    }
}
