/*
 * Reads a tournament's standings on the thread that runs it and delivers them to the callback on
 * the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Reads a tournament's standings (TeamStanding rows) and hands them to TypedHolder kind 2 on the main thread. */
public final class ClassificationTask implements Runnable {
    public final ProgramRepository repository;
    public final String tournamentId;
    public final TypedHolder callback;

    public ClassificationTask(ProgramRepository repository, String tournamentId, TypedHolder callback) {
        this.repository = repository;
        this.tournamentId = tournamentId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // Any exception while reading is swallowed, and then the callback is never called.
            final Object standings = repository.store.getTeamStandings(tournamentId);
            // A Handler on the main looper posts the delivery, so the callback may touch views.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(standings);
                }
            });
        } catch (Exception ignored) {
        }
    }
}
