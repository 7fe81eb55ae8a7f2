/*
 * Shows a swipe-to-refresh expandable menu of sports leagues and opens statistics for the entry
 * the user picks. onCreateView must run first, because it sets swipeRefreshLayout and listView,
 * and onViewCreated, onResume, refreshAdapter and updateColumnCount all use them. The leagues menu
 * is read from MediaCache when the view is created. Tournaments are fetched on a swipe, or on
 * resume when the cache is outdated or LoadMenusTask reports true; they are then parsed and handed
 * to SaveTournamentsTask on readerExecutor. DialogToastUtil.dialogShowing switches both the column
 * layout and statistics navigation between a separate activity and an in-fragment detail pane.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.App;
import sky.com.SKYGuideActivity;
import sky.com.SKYGuideBaseActivity;
import sky.com.sportstats.StatisticsActivity;

public class SportsStatisticsFragment extends Fragment implements SKYGuideBaseActivity.DrawerController.DrawerFragment {
    /**
     * Weak, so this static field alone never keeps a fragment alive. It is set in onViewCreated and cleared
     * in onDestroy.
     */
    public static WeakReference<SportsStatisticsFragment> instanceRef;
    /**
     * Default used until updateColumnCount() runs in onResume or on a configuration change.
     */
    public int columnCount = 3;
    /**
     * Created lazily by the first refreshAdapter call and null until then.
     */
    public SportsMenuAdapter adapter;
    public ExpandableListView listView;
    /**
     * Passed to adapter.updateData together with the menu JSON and the column count.
     */
    public List statistics;
    public boolean pendingRefresh = false;
    /**
     * Set from the cached menu in onViewCreated; it stays null when nothing is cached, and
     * updateData then receives null.
     */
    public JSONObject leaguesMenusJson;
    /**
     * Set by the tournaments fetch callback and read by parseTournaments.
     */
    public JSONObject tournamentsJson;
    /**
     * section and league are assigned only by openStatistics in pane mode, and they feed getTitle
     * and getSubtitle.
     */
    public String section;
    public String league;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Without DialogToastUtil.dialogShowing this starts StatisticsActivity with all four values as
     * extras. Otherwise it replaces the detail pane and records section and league for the titles.
     * In that case type must be non-null, because equals is called on it.
     */
    public static void openStatistics(SportsStatisticsFragment fragment, String type, int id, String league, String section) {
        if (!DialogToastUtil.dialogShowing) {
            Intent intent = new Intent(fragment.getActivity(), StatisticsActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            intent.putExtra("league", league);
            intent.putExtra("section", section);
            fragment.startActivity(intent);
        } else if (type.equals("grpid")) {
            // Show the statistics in the detail pane
            StatsGroupFragment statsGroupFragment = new StatsGroupFragment();
            // setArguments runs first so that getArguments returns the new Bundle that receives
            // the id.
            statsGroupFragment.setArguments(new Bundle());
            statsGroupFragment.getArguments().putInt("id", id);
            // replace swaps out whatever fragment currently sits in the detail container of this
            // fragment's child fragments.
            androidx.fragment.app.FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
            transaction.replace(sky.com.R.id.detail, statsGroupFragment, null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
            fragment.section = section;
            fragment.league = league;
            ((SKYGuideActivity) fragment.getActivity()).setTitles(section, league);
        } else {
            // Any type other than "grpid" gets the list fragment, with the same id argument and
            // transaction steps.
            StatsListFragment statsListFragment = new StatsListFragment();
            statsListFragment.setArguments(new Bundle());
            statsListFragment.getArguments().putInt("id", id);
            androidx.fragment.app.FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
            transaction.replace(sky.com.R.id.detail, statsListFragment, null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
            fragment.section = section;
            fragment.league = league;
            ((SKYGuideActivity) fragment.getActivity()).setTitles(section, league);
        }
    }

    /**
     * Returns null if no instance is registered, if it has been collected, or if its getActivity() is null.
     */
    public static SportsStatisticsFragment getInstance() {
        WeakReference<SportsStatisticsFragment> weakReference = instanceRef;
        if (weakReference != null && weakReference.get() != null) {
            if (instanceRef.get().getActivity() != null) {
                return instanceRef.get();
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Registered before the cache check, so getInstance can return this fragment even when no
        // cached menu exists.
        instanceRef = new WeakReference<>(this);
        if (MediaCache.isCached(sky.com.R.id.cache_sports_leagues_menus, null)) {
            String cachedJson = MediaCache.readText(MediaCache.fileFor(null, sky.com.R.id.cache_sports_leagues_menus, null));
            try {
                this.leaguesMenusJson = new JSONObject(cachedJson);
                // A JSON parse failure skips refreshAdapter, but the spinner below is still
                // stopped.
                refreshAdapter();
            } catch (Exception ignored) {
            }
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches tournaments through MediaCache with this fragment as owner, so onDestroy can cancel the
     * fetch. A null result shows a toast instead. Both outcomes then call h(false) and notify the
     * adapter.
     */
    public final void loadTournaments() {
        MediaCache.fetch(sky.com.R.id.cache_sp_statistics_tournaments, null, null, this, new MediaCache.Callback() {
            @Override
            public final void onResult(Object result, boolean fromCache) {
                SportsStatisticsFragment fragment = SportsStatisticsFragment.this;
                try {
                    if (result != null) {
                        // A result that is not a String throws ClassCastException, which the outer
                        // catch swallows, so the spinner and adapter are left untouched.
                        String json = (String) result;
                        try {
                            fragment.tournamentsJson = new JSONObject(json);
                            fragment.parseTournaments();
                            fragment.refreshAdapter();
                        } catch (Exception ignored) {
                        }
                        fragment.swipeRefreshLayout.setRefreshing(false);
                    } else {
                        Toast.makeText(fragment.getActivity(), "No se pudo cargar el contenido m\u00e1s reciente.", Toast.LENGTH_LONG).show();
                    }
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    // If refreshAdapter has never run, adapter is null, and the
                    // NullPointerException thrown here is swallowed by the outer catch.
                    fragment.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            }
        }, 1L);
    }

    /**
     * Synchronized, so that concurrent callers create and attach the adapter only once. listView
     * must already be set by onCreateView.
     */
    public final synchronized void refreshAdapter() {
        // Only the first call builds the adapter, attaches it to listView and sets its selection
        // listener; later calls reuse it.
        if (this.adapter == null) {
            SportsMenuAdapter sportsMenuAdapter = new SportsMenuAdapter(getActivity());
            this.adapter = sportsMenuAdapter;
            this.listView.setAdapter(sportsMenuAdapter);
            this.adapter.selectionListener = new CallbackAdapter(this);
        }
        // Every call pushes the current menu JSON, statistics and columnCount into the adapter and
        // then queues another LoadStatisticsTask, so repeated calls queue repeated loads.
        this.adapter.updateData(this.leaguesMenusJson, this.statistics, this.columnCount);
        ProgramRepository repository = ProgramRepository.obtain();
        FragmentTask task = new FragmentTask(this, 5);
        ExecutorHolder2.readerExecutor.execute(new LoadStatisticsTask(repository, task));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(sky.com.R.layout.sports_fragment, viewGroup, false);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(sky.com.R.id.swipe_refresh_layout);
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                SportsStatisticsFragment.this.loadTournaments();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark, sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark);
        ExpandableListView expandableListView = (ExpandableListView) this.swipeRefreshLayout.findViewById(sky.com.R.id.expandable_list);
        this.listView = expandableListView;
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long rowId) {
                try {
                    // Each child view's tag is expected to be a String array of type, id, league
                    // and section, in that order.
                    String[] tag = (String[]) view.getTag();
                    // With tag[1] null nothing opens, and the parseInt below throws
                    // NumberFormatException, which the catch absorbs; a view without a String[]
                    // tag also ends in the catch.
                    if (tag[1] != null) {
                        SportsStatisticsFragment.openStatistics(SportsStatisticsFragment.this, tag[0], Integer.parseInt(tag[1]), tag[2], tag[3]);
                    }
                    SportsStatisticsFragment.this.adapter.setSelectedSection(Integer.parseInt(tag[1]));
                    // Both paths return false, which reports the click as not handled.
                    return false;
                } catch (Exception ignored) {
                    return false;
                }
            }
        });
        return inflate;
    }

    public final void parseTournaments() {
        JSONObject json = this.tournamentsJson;
        // The list is saved even when json is null or parsing fails partway, so a failure stores
        // the tournaments read so far, or an empty list.
        ArrayList list = new ArrayList<>();
        if (json != null) {
            try {
                JSONArray tournaments = json.getJSONArray("t");
                int i = 0;
                while (i < tournaments.length()) {
                    // Both timestamps are set to the parse time for each tournament, overwriting
                    // whatever the constructor set.
                    Tournament tournament = new Tournament(tournaments.getJSONObject(i));
                    tournament.created = new Date();
                    tournament.modified = new Date();
                    list.add(tournament);
                    i++;
                }
            } catch (Exception ignored) {
            }
        }
        ProgramRepository repository = ProgramRepository.obtain();
        ExecutorHolder2.readerExecutor.execute(new SaveTournamentsTask(repository, list));
    }

    @SuppressLint("NewApi")
    public final void updateColumnCount() {
        int width;
        // getActivity() must be non-null here, so this method only works while the fragment is
        // attached.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // When App.features.supportsGetSize is set, Display.getSize is used; otherwise the older
        // getWidth supplies the width.
        if (App.features.supportsGetSize) {
            Point point = new Point();
            defaultDisplay.getSize(point);
            width = point.x;
        } else {
            width = defaultDisplay.getWidth();
        }
        int dimensionPixelSize = getResources().getDimensionPixelSize(sky.com.R.dimen.sports_cell_width);
        // Example with width 1080 and cell width 300: without the dialog flag, integer division
        // 1080 / 300 gives 3 columns; with the flag, ceil(360 / 300) gives 2 and the list is
        // narrowed to 600 pixels.
        if (!DialogToastUtil.dialogShowing) {
            this.columnCount = width / dimensionPixelSize;
        } else {
            // The list only takes a third of the screen width here
            this.columnCount = (int) Math.ceil((width / 3.0d) / dimensionPixelSize);
            this.swipeRefreshLayout.getLayoutParams().width = this.columnCount * dimensionPixelSize;
        }
        SportsMenuAdapter sportsMenuAdapter = this.adapter;
        if (sportsMenuAdapter != null) {
            // Before the first refreshAdapter call there is no adapter, so the count is only
            // stored for the next updateData.
            sportsMenuAdapter.rebuild(this.columnCount);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared unconditionally, even if another instance has registered itself since.
        instanceRef = null;
        MediaCache.cancelFor(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateColumnCount();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An outdated cache triggers a fetch at once. Otherwise LoadMenusTask runs on
        // readerExecutor and a true result starts the same fetch; a null result would fail when
        // unboxed.
        if (MediaCache.isOutdated(sky.com.R.id.cache_sports_leagues_menus, null)) {
            this.swipeRefreshLayout.setRefreshing(true);
            loadTournaments();
        } else {
            ProgramRepository repository = ProgramRepository.obtain();
            ResultCallback callback = new ResultCallback() {
                @Override
                public final void onResult(Object result) {
                    if ((Boolean) result) {
                        SportsStatisticsFragment fragment = SportsStatisticsFragment.this;
                        fragment.swipeRefreshLayout.setRefreshing(true);
                        fragment.loadTournaments();
                    }
                }
            };
            ExecutorHolder2.readerExecutor.execute(new LoadMenusTask(repository, callback));
        }
        // Runs on every resume, after any fetch is requested, so columnCount matches the current
        // display before a pending refresh uses it.
        updateColumnCount();
        // A pending refresh is applied only when isResumed() holds; otherwise it stays pending.
        if (this.pendingRefresh) {
            if (isResumed()) {
                refreshAdapter();
            } else {
                this.pendingRefresh = true;
            }
        }
    }

    @Override
    public final String getTitle() {
        return (String) ArrayUtils.firstNonNull(new String[]{this.section, "Estad\u00edsticas"});
    }

    @Override
    public final String getSubtitle() {
        // Null until openStatistics runs in pane mode.
        return this.league;
    }
}
