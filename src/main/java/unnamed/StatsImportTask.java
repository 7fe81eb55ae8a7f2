package unnamed;

import org.json.JSONObject;

/**
 * Stores a pushed statistics body of a match (stats-statistics): its "s" list as
 * MultiTaskRunnable.storeStats reads it. A malformed body stores nothing.
 */
public final class StatsImportTask implements Runnable {
    public final ProgramRepository repository;
    public final JSONObject json;
    public final String matchId;
    public final int kind;

    public StatsImportTask(ProgramRepository repository, JSONObject json, String matchId, int kind) {
        this.repository = repository;
        this.json = json;
        this.matchId = matchId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            MultiTaskRunnable.storeStats(repository.dao, matchId, json.getJSONArray("s"));
        } catch (Exception ignored) {
        }
    }
}
