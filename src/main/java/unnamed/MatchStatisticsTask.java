package unnamed;

import java.util.Date;

/**
 * Decides whether a match must be fetched again: true when it is not stored, has no statistics
 * stored yet, or it has started and is not known to be finished.
 */
public final class MatchStatisticsTask implements Runnable {
    public final ProgramRepository repository;
    public final String tournamentId;
    public final ResultCallback3 callback;
    public final String eventId;

    public MatchStatisticsTask(ProgramRepository repository, String tournamentId, ResultCallback3 callback, String eventId) {
        this.repository = repository;
        this.tournamentId = tournamentId;
        this.callback = callback;
        this.eventId = eventId;
    }

    @Override
    public final void run() {
        boolean outdated = true;
        try {
            outdated = repository.store.getSoccerMatchEvent(eventId) == null || repository.store.countStatsForMatch(eventId) == 0
                    || repository.store.countFinishedEventsInTournament(new Date(), eventId, tournamentId) > 0;
        } catch (Exception ignored) {
        }
        callback.onResult(outdated);
    }
}
