package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Reads a tournament's matches with their events, by jornada (order 1) or by start time (order 0),
 * and hands the list to the callback on the main thread.
 */
public final class MatchesLoadTask implements Runnable {
    public final ProgramRepository repository;
    public final int order;
    public final String tournamentId;
    public final ResultCallback3 callback;

    public MatchesLoadTask(ProgramRepository repository, int order, String tournamentId, ResultCallback3 callback) {
        this.repository = repository;
        this.order = order;
        this.tournamentId = tournamentId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            final Object matches = order == 1 ? repository.store.getEventsOrderedByJornada(tournamentId)
                    : repository.store.getEventsWithMatchesByTournament(tournamentId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(matches);
                }
            });
        } catch (Exception ignored) {
        }
    }
}
