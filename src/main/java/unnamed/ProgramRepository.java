/*
 * Loads share a single worker thread, so they run one at a time in submission order, and each
 * result is posted back to the main looper. The load variants all end in loadTournamentStyle.
 * getStyle itself does not switch threads, so calling it directly blocks the caller on the
 * database.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sky.com.App;
import sky.com.database.AppDatabase;

/**
 * The sports data (tournaments, their themes, matches, statistics), one per process, over the
 * app database's EventDao. The style loads run on its thread and answer on the main thread.
 */
public final class ProgramRepository {

    static ProgramRepository instance;

    public final AppDatabase database;
    /** The sports DAO, as the import tasks (dao) and the loaders (store) call it. */
    public final EventDao dao, store;
    /**
     * A single thread keeps database reads off the main thread and runs queued loads strictly in
     * order.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ProgramRepository(AppDatabase database) {
        this.database = database;
        this.dao = this.store = database.getEventDao();
    }

    /**
     * Synchronized so that concurrent first calls still create one instance.
     */
    public static synchronized ProgramRepository getInstance() {
        if (instance == null) {
            instance = new ProgramRepository(AppDatabase.getInstance(App.instance));
        }
        return instance;
    }

    public static ProgramRepository obtain() {
        return getInstance();
    }

    /** The tournament's MatchStyle, null when it has no theme stored. */
    public final MatchStyle getStyle(String tournamentId) {
        TournamentStyle style = dao.getTournamentWithTheme(tournamentId);
        return style == null ? null : new MatchStyle(style.tournament, style.theme);
    }

    public final void loadTournamentStyle(final String tournamentId, final ResultCallback3 callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MatchStyle style = null;
                // Any failure of the query is dropped and the callback receives null, the same as
                // a tournament with no theme.
                try {
                    style = getStyle(tournamentId);
                } catch (Exception ignored) {
                }
                final MatchStyle result = style;
                // The callback always runs on the main thread, even when the result is null.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }

    public final void loadTournament(String tournamentId, ResultCallback3 callback) {
        loadTournamentStyle(tournamentId, callback);
    }

    public final void fetchMatchStyle(String tournamentId, ResultCallback3 callback) {
        loadTournamentStyle(tournamentId, callback);
    }

    public final void request(String tournamentId, ResultCallback3 callback) {
        loadTournamentStyle(tournamentId, callback);
    }

    /**
     * Adapts a plain ResultCallback by wrapping it in a ResultCallback3 that forwards the same
     * result.
     */
    public final void load(String tournamentId, final ResultCallback callback) {
        loadTournamentStyle(tournamentId, new ResultCallback3() {
            @Override
            public void onResult(Object result) {
                callback.onResult(result);
            }
        });
    }
}
