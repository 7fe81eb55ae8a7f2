package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A background store job for the sports screens, by kind. Kind 4 stores a match body
 * (cache_sp_statistics_match or a stats-match push): the event and its match as the calendar
 * carries them (ResponseMergeTask.mergeEvent) and its statistics under "s", each as
 * SoccerMatchStat reads it. Stat types are stored on first sight, a known stat keeps its row, and
 * stats no longer sent are removed.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final ProgramRepository repository;
    public final JSONObject json;

    public MultiTaskRunnable(int kind, ProgramRepository repository, JSONObject json) {
        this.kind = kind;
        this.repository = repository;
        this.json = json;
    }

    @Override
    public final void run() {
        if (kind != 4) {
            return;
        }
        try {
            String matchId = ResponseMergeTask.mergeEvent(repository.dao, json);
            JSONArray stats = json.optJSONArray("s");
            if (stats != null) {
                storeStats(repository.dao, matchId, stats);
            }
        } catch (Exception ignored) {
        }
    }

    /** Stores a match's statistics (each as SoccerMatchStat reads it) and drops those no longer sent. */
    static void storeStats(EventDao dao, String matchId, JSONArray stats) throws Exception {
        ArrayList names = new ArrayList();
        for (int i = 0; i < stats.length(); i++) {
            SoccerMatchStat stat = new SoccerMatchStat(stats.getJSONObject(i));
            MatchTime type = dao.getStatType(stat.matchTime.name);
            if (type == null) {
                type = stat.matchTime;
                type.id = (int) dao.insertStatType(type);
            }
            stat.awayScore = type.id;
            stat.status = matchId;
            dao.upsertStatOverride(stat);
            names.add(stat.matchName);
        }
        dao.deleteStatsNotIn(matchId, names);
    }
}
