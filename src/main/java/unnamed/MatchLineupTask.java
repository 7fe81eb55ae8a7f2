package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import sky.com.R;

/**
 * Decides whether a team's lineup in a match must be fetched again: true when it is not stored or
 * the match's lineups are older than their fresh time. The Boolean reaches the callback on the
 * main thread.
 */
public final class MatchLineupTask implements Runnable {
    public final ProgramRepository repository;
    public final String teamId;
    public final String matchId;
    public final ResultCallback3 callback;
    public final String tournamentId;

    public MatchLineupTask(ProgramRepository repository, String teamId, String matchId, ResultCallback3 callback, String tournamentId) {
        this.repository = repository;
        this.teamId = teamId;
        this.matchId = matchId;
        this.callback = callback;
        this.tournamentId = tournamentId;
    }

    @Override
    public final void run() {
        boolean outdated = true;
        try {
            Date freshSince = new Date(System.currentTimeMillis() - MediaCache.entries.get(R.id.cache_sp_statistics_match_lineup).maxAge);
            outdated = repository.store.countLineupsForTeam(teamId, matchId) == 0
                    || repository.store.countLineupsModifiedBefore(matchId, freshSince) > 0;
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
