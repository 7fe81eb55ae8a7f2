package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import sky.com.R;

/**
 * Decides whether a tournament's calendar must be fetched again: true when none of its events is
 * stored or a match is older than the calendar's fresh time. The Boolean reaches the callback on
 * the main thread.
 */
public final class CalendarLoadTask implements Runnable {
    public final ProgramRepository repository;
    public final String tournamentId;
    public final ResultCallback3 callback;

    public CalendarLoadTask(ProgramRepository repository, String tournamentId, ResultCallback3 callback) {
        this.repository = repository;
        this.tournamentId = tournamentId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean outdated = true;
        try {
            Date freshSince = new Date(System.currentTimeMillis() - MediaCache.entries.get(R.id.cache_sp_statistics_calendar).maxAge);
            outdated = repository.store.countEventsInTournament(tournamentId) == 0
                    || repository.store.countMatchesModifiedBefore(tournamentId, freshSince) > 0;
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
