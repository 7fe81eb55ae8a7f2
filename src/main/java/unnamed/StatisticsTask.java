package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import sky.com.R;

/**
 * Decides on the reader thread whether a tournament's standings must be fetched again: true when
 * none of its teams is stored or one is older than the standings' fresh time. The Boolean reaches
 * the callback on the main thread.
 */
public final class StatisticsTask implements Runnable {
    public final ProgramRepository repository;
    public final String tournamentId;
    public final ResultCallback3 callback;

    public StatisticsTask(ProgramRepository repository, String tournamentId, ResultCallback3 callback) {
        this.repository = repository;
        this.tournamentId = tournamentId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean outdated = true;
        try {
            Date freshSince = new Date(System.currentTimeMillis() - MediaCache.entries.get(R.id.cache_sp_statistics_standings).maxAge);
            outdated = repository.store.countTeamsInTournament(tournamentId) == 0
                    || repository.store.countTeamsModifiedBefore(tournamentId, freshSince) > 0;
        } catch (Exception ignored) {
        }
        final Boolean result = outdated;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
