/*
 * Shows a tournament's standings list with a colored header row and a background image. The id
 * comes from the arguments. onViewCreated binds the views and starts a classification load and a
 * background image load. Unless a style is already held, it also fetches the match style, whose
 * result recolors the header. Standings reloads run from onResume and from swipe-to-refresh on a
 * shared reader executor. Each reload is skipped while one for the same id is running. applyColors
 * and updateData need the header views bound first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import sky.com.R;

public class TournamentClassificationFragment extends Fragment {

    /**
     * Points at the fragment whose view was created last; onDestroy clears it only when it still refers
     * to that fragment.
     */
    public static WeakReference<TournamentClassificationFragment> instanceRef;

    /**
     * May be null. onViewCreated attaches it only if it is already present, and updateData
     * notifies it only when it is non-null.
     */
    public BaseAdapter adapter;
    /**
     * Match style whose color scheme drives the header and adapter colors. If it is set before the
     * view exists, onViewCreated applies it through updateData instead of fetching it.
     */
    public MatchStyle statistics;
    public ListView classificationList;
    public TextView teamPosition;
    public TextView teamName;
    public TextView gamesPlayed;
    public TextView gamesWon;
    public TextView tiedGames;
    public TextView lostGames;
    public TextView points;
    public SwipeRefreshLayout swipeRefresh;
    public View topFrame;
    public View bottomFrame;
    /**
     * Color strings copied from the last scheme applied. Color.parseColor throws
     * IllegalArgumentException on any string it cannot parse.
     */
    public String textColor;
    public String backgroundColor;

    /**
     * Key for every load and cache lookup. It stays "NO_ID" when there are no arguments or the key
     * is missing.
     */
    public String tournamentId = "NO_ID";

    public List items = new ArrayList();
    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            TournamentClassificationFragment tournamentClassificationFragment = TournamentClassificationFragment.this;
            // No new task starts while a standings load for this id is running, so repeated swipes
            // do not queue duplicates. This path passes true to StandingsCallback; onResume passes
            // false.
            if (!MediaCache.isRunning(R.id.cache_sp_statistics_standings, tournamentClassificationFragment.tournamentId)) {
                ProgramRepository repository = ProgramRepository.getInstance();
                String id = tournamentClassificationFragment.tournamentId;
                StandingsCallback std = new StandingsCallback(tournamentClassificationFragment, true);
                ExecutorHolder2.readerExecutor.execute(new StatisticsTask(repository, id, std));
            }
        }
    };

    /**
     * Does nothing for a null style or a style without a color scheme. If one parseColor call
     * throws, the views colored before it keep their new colors and the rest keep their old ones.
     */
    public final void applyColors(MatchStyle statistics2) {
        if (!(statistics2 == null || statistics2.colorScheme == null)) {
            ColorScheme colorsParameters = statistics2.colorScheme;
            this.textColor = colorsParameters.textColor;
            this.backgroundColor = colorsParameters.backgroundColor;
            this.teamPosition.setTextColor(Color.parseColor(this.textColor));
            this.teamName.setTextColor(Color.parseColor(this.textColor));
            this.gamesPlayed.setTextColor(Color.parseColor(this.textColor));
            this.gamesWon.setTextColor(Color.parseColor(this.textColor));
            this.tiedGames.setTextColor(Color.parseColor(this.textColor));
            this.lostGames.setTextColor(Color.parseColor(this.textColor));
            this.points.setTextColor(Color.parseColor(this.textColor));
            this.topFrame.setBackgroundColor(Color.parseColor(this.backgroundColor));
            this.bottomFrame.setBackgroundColor(Color.parseColor(this.backgroundColor));
        }
    }

    /**
     * Needs both a style and its color scheme. The two adapter types store the scheme under
     * different field names. For example, secondaryColor goes to secondaryColor in
     * ClassificationAdapter but to titleTextColor in TeamStandingsAdapter, and only
     * TeamStandingsAdapter takes accentColor. Any other adapter type gets no colors but is still
     * notified.
     */
    public final void updateData() {
        if (this.statistics != null) {
            if (this.statistics.colorScheme != null) {
                ColorScheme colorScheme = this.statistics.colorScheme;
                BaseAdapter baseAdapter = this.adapter;
                if (baseAdapter instanceof ClassificationAdapter) {
                    ClassificationAdapter classificationAdapter = (ClassificationAdapter) baseAdapter;
                    classificationAdapter.colorScheme = colorScheme;
                    classificationAdapter.textColor = colorScheme.textColor;
                    classificationAdapter.secondaryColor = colorScheme.secondaryColor;
                    classificationAdapter.rowColor = colorScheme.rowColor;
                    classificationAdapter.alternateRowColor = colorScheme.alternateRowColor;
                    classificationAdapter.highlightColor = colorScheme.highlightColor;
                } else if (baseAdapter instanceof TeamStandingsAdapter) {
                    TeamStandingsAdapter teamStandingsAdapter = (TeamStandingsAdapter) baseAdapter;
                    teamStandingsAdapter.dataSource = colorScheme;
                    teamStandingsAdapter.textColor = colorScheme.textColor;
                    teamStandingsAdapter.titleTextColor = colorScheme.secondaryColor;
                    teamStandingsAdapter.oddRowColor = colorScheme.rowColor;
                    teamStandingsAdapter.evenRowColor = colorScheme.alternateRowColor;
                    teamStandingsAdapter.positionTextColor = colorScheme.highlightColor;
                    teamStandingsAdapter.wonTextColor = colorScheme.accentColor;
                }
                BaseAdapter baseAdapter2 = this.adapter;
                if (baseAdapter2 != null) {
                    // Notifying makes the list ask for its rows again, so they are drawn with the
                    // colors just assigned before the header is recolored.
                    baseAdapter2.notifyDataSetChanged();
                }
                applyColors(this.statistics);
            }
        }
    }

    /**
     * Runs the classification task on a new single-thread executor created for each call, not on
     * the reader executor used for standings. The TypedHolder carries this fragment to the task as
     * its callback.
     */
    public final void loadClassification() {
        ProgramRepository repository = ProgramRepository.getInstance();
        String id = this.tournamentId;
        TypedHolder std = new TypedHolder(this, 2);
        Executors.newSingleThreadExecutor().execute(new ClassificationTask(repository, id, std));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            // A bundle without the key also yields "NO_ID" through the getString default.
            this.tournamentId = arguments.getString("tournamentId", "NO_ID");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tournament_clasification, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Overwrites whatever instance the static reference held, so the most recent view creation
        // wins.
        instanceRef = new WeakReference<>(this);
        this.classificationList = (ListView) view.findViewById(R.id.clasificationList);
        this.teamPosition = (TextView) view.findViewById(R.id.tvTeamPosition);
        this.teamName = (TextView) view.findViewById(R.id.tvTeamName);
        this.gamesPlayed = (TextView) view.findViewById(R.id.tvGamesPlayed);
        this.gamesWon = (TextView) view.findViewById(R.id.tvGamesWon);
        this.tiedGames = (TextView) view.findViewById(R.id.tvTiedGames);
        this.lostGames = (TextView) view.findViewById(R.id.tvLostGames);
        this.points = (TextView) view.findViewById(R.id.tvPts);
        this.topFrame = view.findViewById(R.id.topFrame);
        this.bottomFrame = view.findViewById(R.id.bottomFrame);
        // ListView shows the help view whenever the adapter is null or reports no items.
        this.classificationList.setEmptyView(view.findViewById(R.id.help_view));
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            this.classificationList.setAdapter(baseAdapter);
        }
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_blue_dark, R.color.holo_blue_light, R.color.holo_blue_dark);
        // Called on every view creation, so a view recreated from the back stack reloads the
        // classification.
        loadClassification();
        final ImageView imageView = (ImageView) view.findViewById(R.id.tournamentBg);
        // Tied to this fragment so MediaCache.cancelFor(this) in onDestroy drops it. A null bitmap leaves
        // the background unchanged.
        MediaCache.loadWithArg(R.id.cache_sp_statistics_tournament_bg, this.tournamentId, this, new MediaCache.Callback() {
            @Override
            public final void onResult(Object obj, boolean z) {
                if (obj != null && imageView != null) {
                    imageView.setImageDrawable(new BitmapDrawable(TournamentClassificationFragment.this.getResources(), (Bitmap) obj));
                }
            }
        });
        // Fetches the style only when none is held. The callback stores it and recolors the
        // header, but does not push colors into the adapter the way updateData does.
        if (this.statistics == null) {
            ProgramRepository.getInstance().fetchMatchStyle(this.tournamentId, new ResultCallback3() {
                @Override
                public final void onResult(Object obj) {
                    TournamentClassificationFragment tournamentClassificationFragment = TournamentClassificationFragment.this;
                    tournamentClassificationFragment.statistics = (MatchStyle) obj;
                    tournamentClassificationFragment.applyColors(tournamentClassificationFragment.statistics);
                }
            });
            return;
        }
        updateData();
    }

    @Override
    public final void onDestroy() {
        TournamentClassificationFragment current = null;
        // The reference counts only if its fragment is still live and getActivity() returns non-null.
        if (!(instanceRef == null || instanceRef.get() == null || instanceRef.get().getActivity() == null)) {
            current = instanceRef.get();
        }
        // Clears the shared reference only when it still names this fragment, so destroying an
        // older instance leaves a newer one's reference in place.
        if (current != null && instanceRef.get().equals(this)) {
            instanceRef = null;
        }
        super.onDestroy();
        // Cancels the MediaCache loads this fragment started, including the background image.
        MediaCache.cancelFor(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Same guard as the refresh listener: resuming while a standings load for this id is still
        // running starts nothing new.
        if (!MediaCache.isRunning(R.id.cache_sp_statistics_standings, this.tournamentId)) {
            ProgramRepository repository = ProgramRepository.getInstance();
            String id = this.tournamentId;
            StandingsCallback std = new StandingsCallback(this, false);
            ExecutorHolder2.readerExecutor.execute(new StatisticsTask(repository, id, std));
        }
    }
}
