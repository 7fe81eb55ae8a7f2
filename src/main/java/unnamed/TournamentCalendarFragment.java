/*
 * Shows one tournament's match calendar in a swipe-to-refresh list. Matches, standings, a
 * background image and a colour style are loaded off the UI thread, and a background thread keeps
 * in-play rows redrawn while the fragment is resumed. onCreate reads the tournament id, the name
 * and the shared sort preference. onViewCreated binds the views, builds the adapter once over
 * matchList and calls loadMatches. When loading finishes, the callback swaps in the new list,
 * restarts live updates and can scroll to the current match. A static weak reference lets the
 * live-update thread reach the registered fragment's activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import sky.com.database.entity.sports.soccer.SoccerMatch;
import sky.com.database.tuple.sports.SoccerMatchEvent;

public class TournamentCalendarFragment extends Fragment implements View.OnClickListener, ContentListener {
    /**
     * Set in onViewCreated. onDestroy clears it only when it still points at this fragment, so a
     * reference held for a newer fragment survives.
     */
    public static WeakReference<TournamentCalendarFragment> instanceRef;
    /**
     * Static, so it is shared by every instance. onCreate loads it from the "sort" preference, the
     * sort menu item flips it, and each load copies it into CalendarAdapter.sortEnabled.
     */
    public static boolean sortEnabled;
    public MatchStyle tournamentStyle;
    public CalendarAdapter calendarAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public View topFrame;
    public View bottomFrame;
    /**
     * A new thread is started only when this is null or no longer alive.
     */
    public Thread refreshThread;
    /**
     * Subscribed in onResume and unsubscribed in both onPause and onDestroy.
     */
    public final String subscriptionTopic;
    public boolean firstLoad;
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    public String tournamentId;
    public String tournamentName;
    /**
     * The load callback replaces this list, and the adapter's data is pointed at the same object.
     * Both onViewCreated and the callback cast it to ArrayList.
     */
    public List<SoccerMatchEvent> matchList;
    /**
     * Holds in-play matches keyed by their kickoff's millisecond within the minute (0 to 59999).
     * Two kickoffs with the same offset share one key, and the later put wins.
     */
    public final HashMap<Integer, SoccerMatchEvent> eventsMap;

    public TournamentCalendarFragment() {
        subscriptionTopic = "stats-calendar";
        // Stays true until the first onResume call, so only the first view creation scrolls to the
        // current match.
        firstLoad = true;
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                TournamentCalendarFragment tournamentCalendarFragment = TournamentCalendarFragment.this;
                // Swipe refresh reloads standings only when they are not already loading for this
                // tournament id.
                if (!MediaCache.isRunning(sky.com.R.id.cache_sp_statistics_standings, tournamentCalendarFragment.tournamentId)) {
                    ProgramRepository repository = ProgramRepository.getInstance();
                    String id = tournamentCalendarFragment.tournamentId;
                    ToggleCallback callback = new ToggleCallback(tournamentCalendarFragment, true, false);
                    ExecutorHolder2.background.execute(new StatisticsTask(repository, id, callback));
                }
            }
        };
        // The same defaults are used by onCreate when the arguments lack either key.
        tournamentId = "NO_ID";
        tournamentName = "CONTOSO TV";
        matchList = new ArrayList<>();
        eventsMap = new HashMap<>();
    }

    /**
     * Queues a CalendarLoadTask on the shared background executor, with a CalendarCallback that
     * carries both flags.
     */
    public static void loadCalendar(TournamentCalendarFragment tournamentCalendarFragment, boolean fromRefresh, boolean initialLoad) {
        // Does nothing when the calendar is already loading for this tournament id.
        if (!MediaCache.isRunning(sky.com.R.id.cache_sp_statistics_calendar, tournamentCalendarFragment.tournamentId)) {
            ProgramRepository repository = ProgramRepository.getInstance();
            String id = tournamentCalendarFragment.tournamentId;
            CalendarCallback callback = new CalendarCallback(tournamentCalendarFragment, fromRefresh, initialLoad);
            ExecutorHolder2.background.execute(new CalendarLoadTask(repository, id, callback));
        }
    }

    public static TournamentCalendarFragment getInstance() {
        // Returns null when the reference is unset or collected, or when getActivity() returns null.
        return (instanceRef == null || instanceRef.get() == null || instanceRef.get().getActivity() == null) ? null : instanceRef.get();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Set here rather than in onCreate, so getInstance can return this fragment only after its
        // views are bound.
        instanceRef = new WeakReference<>(this);
        this.topFrame = view.findViewById(sky.com.R.id.topFrame);
        this.bottomFrame = view.findViewById(sky.com.R.id.bottomFrame);
        this.listView = (ListView) view.findViewById(sky.com.R.id.list);
        view.findViewById(sky.com.R.id.button_go_to_current).setOnClickListener(this);
        // The adapter is built once per fragment and reattached to each new ListView, so it keeps
        // its data, colour scheme and palette across view re-creation.
        if (this.calendarAdapter == null) {
            ArrayList list = (ArrayList) this.matchList;
            Context context = getContext();
            int[] layouts = new int[]{sky.com.R.layout.tournament_calendar_item, sky.com.R.layout.tournament_calendar_header};
            CalendarAdapter adapter = new CalendarAdapter(this, this, null, 1, layouts);
            adapter.data = list;
            adapter.context = context;
            this.calendarAdapter = adapter;
        }
        this.listView.setAdapter(this.calendarAdapter);
        // help_view is shown while the adapter reports no rows.
        this.listView.setEmptyView(view.findViewById(sky.com.R.id.help_view));
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view.findViewById(sky.com.R.id.swipe_refresh_layout);
        this.swipeRefreshLayout = layout;
        layout.setOnRefreshListener(this.refreshListener);
        layout.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark, sky.com.R.color.holo_blue_light,
                sky.com.R.color.holo_blue_dark);
        // Passing false runs the load on a fresh single-thread executor instead of the shared one.
        loadMatches(false, this.firstLoad);
        final ImageView background = (ImageView) view.findViewById(sky.com.R.id.tournamentBg);
        // The request is tagged with this fragment, the same owner that onDestroy passes to
        // MediaCache.cancelFor. A null result, a missing view, or any exception while casting or
        // wrapping the bitmap leaves the background unchanged.
        MediaCache.loadWithArg(sky.com.R.id.cache_sp_statistics_tournament_bg, this.tournamentId, this, new MediaCache.Callback() {
            @Override
            public final void onResult(Object obj, boolean z) {
                if (obj != null) {
                    ImageView imageView = background;
                    if (imageView != null) {
                        try {
                            imageView.setImageDrawable(new BitmapDrawable(TournamentCalendarFragment.this.getResources(), (Bitmap) obj));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
        MatchStyle style = this.tournamentStyle;
        // The style is requested only while tournamentStyle is null. Once the callback stores it,
        // later view creations apply the cached value with no new request.
        if (style == null) {
            ProgramRepository.getInstance().loadTournamentStyle(this.tournamentId, new ResultCallback3() {
                @Override
                public final void onResult(Object obj) {
                    MatchStyle matchStyle = (MatchStyle) obj;
                    TournamentCalendarFragment tournamentCalendarFragment = TournamentCalendarFragment.this;
                    tournamentCalendarFragment.tournamentStyle = matchStyle;
                    tournamentCalendarFragment.applyStyle(matchStyle);
                }
            });
        } else {
            applyStyle(style);
        }
    }

    @Override
    public final void onItemClick(int position, Object item) {
        // Item must be Parcelable or the cast throws ClassCastException; the bundle goes to
        // MatchDetailFragment.putArguments along with this fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tournamentName", this.tournamentName);
        bundle.putString("tournamentId", this.tournamentId);
        bundle.putParcelable("match", (Parcelable) item);
        MatchDetailFragment.putArguments(bundle, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == sky.com.R.id.button_go_to_current) {
            scrollToCurrent();
        }
    }

    /**
     * Picks the earliest-starting match that is in progress, or that has status PREMATCH or
     * PROXIMAMENTE; if none qualifies, it targets the last match. For example, with A finished at
     * 10:00, B in play from 12:00 and C prematch at 15:00, only B and C qualify, and B wins.
     */
    public final synchronized void scrollToCurrent() {
        List<SoccerMatchEvent> list = this.matchList;
        if (list != null && !list.isEmpty() && this.calendarAdapter != null && this.listView != null) {
            SoccerMatchEvent nextEvent = null;
            for (int i = 0; i < this.matchList.size(); i++) {
                SoccerMatchEvent candidate = this.matchList.get(i);
                // Started and not finished counts as in progress and goes straight to the
                // comparison; every other match must pass the status test.
                if (!candidate.isStarted() || candidate.isFinished()) {
                    SoccerMatch match = candidate.match;
                    String statusCode;
                    SoccerMatchEvent.MatchStatus status;
                    // A missing match or status gives a null status, which fails both comparisons,
                    // so such events are skipped.
                    if (match != null && (statusCode = match.status) != null) {
                        status = SoccerMatchEvent.MatchStatus.fromLabel(statusCode);
                    } else {
                        status = null;
                    }
                    if (status != SoccerMatchEvent.MatchStatus.PREMATCH && status != SoccerMatchEvent.MatchStatus.PROXIMAMENTE) {
                        continue;
                    }
                }
                // Strict after keeps the earlier-listed event when two start times are equal.
                if (nextEvent == null || nextEvent.event.startTime.after(candidate.event.startTime)) {
                    nextEvent = candidate;
                }
            }
            final int position;
            if (nextEvent == null) {
                CalendarAdapter adapter = this.calendarAdapter;
                List<SoccerMatchEvent> events = this.matchList;
                SoccerMatchEvent lastEvent = events.get(events.size() - 1);
                // Item indexes are mapped to list rows through rows, because section
                // headers shift the rows. An event missing from either list gives -1.
                position = adapter.rows.indexOf(adapter.data.indexOf(lastEvent));
            } else {
                CalendarAdapter adapter = this.calendarAdapter;
                position = adapter.rows.indexOf(adapter.data.indexOf(nextEvent));
            }
            // Both the check and the scroll run 100 ms later on the ListView's thread, using the
            // row computed now; a -1 from indexOf is passed through unchanged.
            this.listView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    TournamentCalendarFragment tournamentCalendarFragment = TournamentCalendarFragment.this;
                    tournamentCalendarFragment.listView.setItemChecked(position, true);
                    tournamentCalendarFragment.listView.setSelectionFromTop(position, 0);
                }
            }, 100L);
        }
    }

    /**
     * Does nothing for a null style. If the adapter exists, it sets the adapter's colorScheme,
     * rebuilds the palette when a scheme is present and redraws the list. A null scheme clears the
     * adapter's colorScheme but keeps the previous palette. The top and bottom bars are coloured
     * even when the adapter is null.
     */
    public final void applyStyle(MatchStyle matchStyle) {
        CalendarAdapter adapter = this.calendarAdapter;
        if (adapter != null && matchStyle != null) {
            ColorScheme scheme = matchStyle.colorScheme;
            adapter.colorScheme = scheme;
            if (scheme != null) {
                CalendarAdapter.Palette palette = new CalendarAdapter.Palette();
                // Every color is parsed first, so an invalid one leaves the palette unset
                try {
                    // These eight values are only checked for validity; their parsed colours are
                    // thrown away.
                    Color.parseColor(scheme.primaryColor);
                    Color.parseColor(scheme.secondaryColor);
                    Color.parseColor(scheme.accentColor);
                    Color.parseColor(scheme.textColor);
                    Color.parseColor(scheme.secondaryTextColor);
                    Color.parseColor(scheme.backgroundColor);
                    Color.parseColor(scheme.headerColor);
                    Color.parseColor(scheme.dividerColor);
                    palette.rowBackgroundColor = Color.parseColor(scheme.rowBackgroundColor);
                    palette.rowTextColor = Color.parseColor(scheme.rowTextColor);
                    palette.dateColor = Color.parseColor(scheme.dateColor);
                    palette.scoreColor = Color.parseColor(scheme.scoreColor);
                    palette.highlightColor = Color.parseColor(scheme.highlightColor);
                } catch (Exception ignored) {
                    palette = null;
                }
                // After a parse failure the rows keep their layout's colours.
                adapter.palette = palette;
            }
            this.calendarAdapter.notifyDataSetChanged();
        }
        if (matchStyle != null) {
            ColorScheme scheme = matchStyle.colorScheme;
            if (scheme != null) {
                // A malformed or missing headerColor leaves the bars' colour as it was.
                // topFrame and bottomFrame must already be bound.
                try {
                    // Parsing headerColor again means an invalid value stops the bar colouring
                    // even when the adapter part was skipped.
                    this.topFrame.setBackgroundColor(Color.parseColor(scheme.headerColor));
                    this.bottomFrame.setBackgroundColor(Color.parseColor(matchStyle.colorScheme.headerColor));
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Rebuilds eventsMap from in-play matches. Then, unless a live thread is still running, it
     * starts one that posts an adapter redraw to the UI thread and sleeps until shortly after the
     * next key's offset in the minute.
     */
    public final void startLiveUpdates() {
        HashMap<Integer, SoccerMatchEvent> events = this.eventsMap;
        events.clear();
        // Live matches are keyed by their start offset within the minute
        for (SoccerMatchEvent event : this.matchList) {
            if (event.isInPlay()) {
                // For example, a kickoff at 20:45:30.250 gives the key 30250, so the redraw fires
                // around second 30 of every minute.
                events.put((int) (event.match.kickoff.getTime() % 60000L), event);
            }
        }
        Thread thread = this.refreshThread;
        if (thread == null || !thread.isAlive()) {
            this.refreshThread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    TournamentCalendarFragment tournamentCalendarFragment = TournamentCalendarFragment.this;
                    try {
                        // The loop ends once isResumed() is false or no live match remains.
                        while (tournamentCalendarFragment.isResumed() && tournamentCalendarFragment.eventsMap.size() > 0) {
                            // The redraw is posted only when the registered fragment has an
                            // activity; the posted Runnable still redraws this fragment's adapter.
                            if (TournamentCalendarFragment.getInstance() != null) {
                                TournamentCalendarFragment.getInstance().getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        TournamentCalendarFragment.this.calendarAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            int now = (int) (System.currentTimeMillis() % 60000L);
                            Iterator<Integer> it = tournamentCalendarFragment.eventsMap.keySet().iterator();
                            int next = -1;
                            while (it.hasNext()) {
                                int key = it.next();
                                // Finds the smallest key later than the current offset within this
                                // minute.
                                if (key > now && (next < 0 || key < next)) {
                                    next = key;
                                }
                            }
                            // Nothing left in this minute: wrap around to the earliest key
                            if (next < 0) {
                                for (Integer key : tournamentCalendarFragment.eventsMap.keySet()) {
                                    int value = key;
                                    if (next < 0 || value < next) {
                                        next = value;
                                    }
                                }
                            }
                            // Sleeps until 100 ms past the chosen offset. For example, now 30000
                            // and next 45000 give 15100 ms; after a wrap, now 50000 and next 10000
                            // give 60100 - 40000 = 20100 ms, which lands at 10100 in the following
                            // minute.
                            Thread.sleep(next > now ? (long) (next - now + 100) : 60100 - (now - next));
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            });
            this.refreshThread.start();
        }
    }

    /**
     * When useSharedExecutor is true the load runs on the shared background executor; otherwise a
     * new single-thread executor is made for this one task.
     */
    public final void loadMatches(boolean useSharedExecutor, final boolean scrollAfterLoad) {
        // An enabled sort requests order 0, a disabled sort requests order 1.
        int order = !sortEnabled ? 1 : 0;
        ProgramRepository repository = ProgramRepository.getInstance();
        String id = this.tournamentId;
        ResultCallback3 callback = new ResultCallback3() {
            @Override
            public final void onResult(Object obj) {
                List list = (List) obj;
                // A null result leaves the current list and adapter untouched.
                if (list != null) {
                    TournamentCalendarFragment tournamentCalendarFragment = TournamentCalendarFragment.this;
                    tournamentCalendarFragment.matchList = list;
                    CalendarAdapter adapter = tournamentCalendarFragment.calendarAdapter;
                    // The result must be an ArrayList, or this cast throws ClassCastException.
                    adapter.data = (ArrayList) list;
                    CalendarAdapter.sortEnabled = TournamentCalendarFragment.sortEnabled;
                    adapter.notifyDataSetChanged();
                    // Rebuilds the in-play keys from the new list, so the live thread follows the
                    // latest data.
                    tournamentCalendarFragment.startLiveUpdates();
                    if (scrollAfterLoad) {
                        tournamentCalendarFragment.scrollToCurrent();
                    }
                }
            }
        };
        (useSharedExecutor ? ExecutorHolder2.background : Executors.newSingleThreadExecutor()).execute(new MatchesLoadTask(repository, order, id, callback));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.tournamentId = arguments.getString("tournamentId", "NO_ID");
            this.tournamentName = arguments.getString("tournamentName", "CONTOSO TV");
        }
        setHasOptionsMenu(true);
        // Read again on each creation, overwriting the static value that all instances share.
        sortEnabled = PrefsHelper.getBoolean("sort");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(sky.com.R.menu.sportstats_calendar, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(sky.com.R.layout.tournament_calendar, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        // getInstance() returns null when the registered fragment has no activity; in that case
        // the reference is left in place.
        if (getInstance() != null && instanceRef.get().equals(this)) {
            instanceRef = null;
        }
        super.onDestroy();
        TopicSubscriptions.unsubscribe(this.subscriptionTopic);
        // Both calls repeat work done in onPause where needed, and also drop pending media
        // requests tagged with this fragment.
        MediaCache.cancelFor(this);
        setHasOptionsMenu(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == sky.com.R.id.action_sort_calendar) {
            // XOR with true flips the shared flag.
            sortEnabled ^= true;
            if (sortEnabled) {
                menuItem.setIcon(sky.com.R.drawable.ic_sync_white_24dp).setTitle(sky.com.R.string.switch_calendar_jornada);
            } else {
                menuItem.setIcon(sky.com.R.drawable.ic_sync_white_24dp).setTitle(sky.com.R.string.switch_calendar_fecha);
            }
            // Reloads in the new order without scrolling, then saves the flag so the next onCreate
            // restores it.
            loadMatches(false, false);
            PrefsHelper.putBoolean("sort", sortEnabled);
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        TopicSubscriptions.unsubscribe(this.subscriptionTopic);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Uses the same icon and title mapping as onOptionsItemSelected, so the menu matches
        // sortEnabled each time it is shown.
        MenuItem item = menu.findItem(sky.com.R.id.action_sort_calendar);
        if (item != null) {
            if (sortEnabled) {
                item.setIcon(sky.com.R.drawable.ic_sync_white_24dp).setTitle(sky.com.R.string.switch_calendar_jornada);
            } else {
                item.setIcon(sky.com.R.drawable.ic_sync_white_24dp).setTitle(sky.com.R.string.switch_calendar_fecha);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Relies on calendarAdapter having been built in onViewCreated, which Fragment calls
        // before onResume.
        this.calendarAdapter.pendingSelection = null;
        TopicSubscriptions.subscribe(this.subscriptionTopic, false);
        // Captured before firstLoad is cleared, so only the first resume passes true to the
        // standings callback.
        boolean initial = this.firstLoad;
        if (!MediaCache.isRunning(sky.com.R.id.cache_sp_statistics_standings, this.tournamentId)) {
            ProgramRepository repository = ProgramRepository.getInstance();
            String id = this.tournamentId;
            ToggleCallback callback = new ToggleCallback(this, false, initial);
            ExecutorHolder2.background.execute(new StatisticsTask(repository, id, callback));
        }
        this.firstLoad = false;
        // The live thread exits once isResumed() is false, so each resume starts it again if
        // in-play matches remain.
        startLiveUpdates();
    }
}
