package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the tournament list just fetched: each one is written with its theme, and stored
 * tournaments that are no longer listed are removed.
 */
public final class SaveTournamentsTask implements Runnable {
    public final ProgramRepository repository;
    public final List<Tournament> tournaments;

    public SaveTournamentsTask(ProgramRepository repository, List<Tournament> tournaments) {
        this.repository = repository;
        this.tournaments = tournaments;
    }

    @Override
    public final void run() {
        try {
            ArrayList ids = new ArrayList();
            for (Tournament tournament : tournaments) {
                ids.add(tournament.id);
                repository.dao.upsertTournament(tournament);
            }
            repository.dao.deleteTournamentsNotIn(ids);
        } catch (Exception ignored) {
        }
    }
}
