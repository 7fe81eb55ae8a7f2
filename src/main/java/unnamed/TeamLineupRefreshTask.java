/*
 * Counts the stored lineup rows of teamId in matchId off the main thread and posts true when there
 * is at least one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Tells the callback, on the main thread, whether a lineup of the team in the match is stored (Boolean). */
public final class TeamLineupRefreshTask implements Runnable {
    public final ProgramRepository repository;
    public final String teamId;
    public final String matchId;
    public final ResultCallback3 callback;

    public TeamLineupRefreshTask(ProgramRepository repository, String teamId, String matchId, ResultCallback3 callback) {
        this.repository = repository;
        this.teamId = teamId;
        this.matchId = matchId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean stored = false;
        // Any exception in the count leaves stored false, so the callback is still called.
        try {
            stored = repository.store.countLineupsForTeam(teamId, matchId) > 0;
        } catch (Exception ignored) {
        }
        // Copied to a final local so the posted Runnable can capture it.
        final Boolean result = stored;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
