package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Reads a team's stored lineup in a match and hands the callback, on the main thread,
 * {TeamLineupFormationTuple or null, ArrayList of TeamLineupFormationTuple2}: the formation, and
 * each lineup player with the player and the player's incidences.
 */
public final class TeamLineupTask implements Runnable {
    public final ProgramRepository repository;
    public final String teamId;
    public final String matchId;
    public final ResultCallback3 callback;

    public TeamLineupTask(ProgramRepository repository, String teamId, String matchId, ResultCallback3 callback) {
        this.repository = repository;
        this.teamId = teamId;
        this.matchId = matchId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            EventDao store = repository.store;
            final TeamLineupFormationTuple lineup = store.getTeamLineup(teamId, matchId);
            final ArrayList players = new ArrayList();
            for (Object row : store.getLineupPlayers(teamId, matchId)) {
                ProgramEntity2 entry = (ProgramEntity2) row;
                TeamLineupFormationTuple2 tuple = new TeamLineupFormationTuple2();
                tuple.teamLineup = entry.lineupPlayer;
                tuple.players = entry.player;
                tuple.incidences = store.getIncidences(entry.lineupPlayer.playerId, matchId);
                players.add(tuple);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(new Object[]{lineup, players});
                }
            });
        } catch (Exception ignored) {
        }
    }
}
