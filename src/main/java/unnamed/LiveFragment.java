/*
 * On resume the page calls refresh(false), and a pull calls refresh(true). refresh builds the
 * tournament and match parameters, gives up while a fetch with them is running, works out on the
 * data executor whether the stored plays are outdated, and hands that answer to a
 * StatisticsController. updateContent reads the plays on the same executor and posts the new list
 * to the main thread, where both entries and the adapter take it. The static weak reference lets
 * other code reach the page created last.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import sky.com.R;

/**
 * The "EN DIRECTO" page of MatchDetailFragment: the match's play-by-play, newest first, from the
 * sports tables. Plays are fetched (cache_sp_statistics_match_playbyplay, PlayByPlayLoader) when
 * none is stored, the stored ones are older than their fresh time, or the user pulls to refresh.
 */
public class LiveFragment extends Fragment {
    /**
     * A weak reference, so the static field does not keep a destroyed page alive.
     */
    public static WeakReference<LiveFragment> instanceRef;
    public String matchKey;
    public String tournamentId;
    public RefreshView refreshView;
    public ArrayList entries = new ArrayList();
    public PlayListAdapter rowAdapter;

    /** The page whose view was created last, while it is attached. */
    public static LiveFragment getInstance() {
        // It also returns null once the page is detached and getActivity is null.
        return instanceRef == null || instanceRef.get() == null || instanceRef.get().getActivity() == null ? null : instanceRef.get();
    }

    /** Pull to refresh that remembers whether the user started it. */
    public static final class RefreshView extends SwipeRefreshLayout {
        public boolean userTriggered;

        public RefreshView(Context context) {
            super(context);
        }

        /**
         * It sets the spinner state and the user flag together.
         */
        public final void finishRefresh(boolean refreshing, boolean userTriggered) {
            setRefreshing(refreshing);
            this.userTriggered = userTriggered;
        }
    }

    /** One row per play (SoccerPlayWithType): minute and type over the comment. */
    public static final class PlayListAdapter extends AbstractRowAdapter {
        public PlayListAdapter(Object key) {
            // simple_list_item_2 supplies the text1 and text2 views that bindItemView fills.
            super(key, null, null, 0, android.R.layout.simple_list_item_2);
        }

        @Override
        public final int getItemViewType(int position) {
            return 0;
        }

        @Override
        public final Object getGroupKey(Object item) {
            return null;
        }

        @Override
        public final String getTitle(Object item) {
            return null;
        }

        @Override
        public final void initItemView(View row) {
        }

        @Override
        public final void bindItemView(int index, View row, Object item, int viewType) {
            SoccerPlayWithType entry = (SoccerPlayWithType) item;
            // For example, minutes 23 and type "Goal" give "23' Goal"; with null minutes only the
            // type is shown, and with both null the line is empty.
            String minute = entry.play.minutes == null ? "" : entry.play.minutes + "' ";
            ((TextView) row.findViewById(android.R.id.text1)).setText(minute + (entry.typeName == null ? "" : entry.typeName));
            ((TextView) row.findViewById(android.R.id.text2)).setText(entry.play.country);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments both values stay null and go into the request parameters as null.
            matchKey = args.getString("eventId");
            tournamentId = args.getString("tournamentId");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are built in code, and the list gets R.id.list so that onViewCreated can find
        // it.
        refreshView = new RefreshView(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        list.setId(R.id.list);
        refreshView.addView(list);
        return refreshView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        instanceRef = new WeakReference<>(this);
        // The adapter is created once and kept when the view is created again; it starts on the
        // entries list.
        if (rowAdapter == null) {
            rowAdapter = new PlayListAdapter(this);
            rowAdapter.data = entries;
        }
        ((ListView) view.findViewById(R.id.list)).setAdapter(rowAdapter);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag marks the refresh as one the user started, and refresh(true) then
                // forces the fetch.
                refreshView.userTriggered = true;
                refresh(true);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume only checks freshness and does not force a fetch.
        refresh(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaCache.cancelFor(this);
    }

    /** Asks whether the plays are outdated; PlayByPlayLoader then fetches or redraws. */
    public final void refresh(boolean force) {
        HashMap<String, String> params = new HashMap<>();
        params.put("t", tournamentId);
        params.put("m", matchKey);
        // A forced refresh is skipped too while a fetch with the same t and m parameters is
        // running, so two fetches never overlap.
        if (MediaCache.isRunning(R.id.cache_sp_statistics_match_playbyplay, params)) {
            return;
        }
        final StatisticsController controller = new StatisticsController(this, params, force);
        ExecutorHolder2.dataExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // It starts as true, so any exception in the check, such as a missing cache entry,
                // leads to a fetch.
                boolean outdated = true;
                try {
                    EventDao store = ProgramRepository.getInstance().store;
                    // freshSince is now minus maxAge; for example, with a maxAge of 60000 ms at
                    // 10:00:00 it is 09:59:00.
                    Date freshSince = new Date(System.currentTimeMillis() - MediaCache.entries.get(R.id.cache_sp_statistics_match_playbyplay).maxAge);
                    // The plays are outdated when the match has none stored or when any was
                    // modified before freshSince.
                    outdated = store.countPlaysForMatch(matchKey) == 0 || store.countPlaysModifiedBefore(matchKey, freshSince) > 0;
                } catch (Exception ignored) {
                }
                // This runs on the data executor thread, not on the main thread.
                controller.onResult(outdated);
            }
        });
    }

    /** Reads the stored plays and shows them; fetched tells whether a fetch just ended. */
    public final void updateContent(boolean fetched) {
        ExecutorHolder2.dataExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList plays = ProgramRepository.getInstance().store.getPlaysByMatch(matchKey);
                // The list and adapter are changed on the main looper, because Android views may
                // only be updated on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // entries follows the adapter's data, so an adapter created again later
                        // starts with the current plays.
                        entries = plays;
                        rowAdapter.data = plays;
                        rowAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
