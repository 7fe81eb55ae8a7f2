package unnamed;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.R;

/**
 * Takes StatisticsTask's answer for TournamentClassificationFragment. When the stored standings are
 * outdated, or the user pulled to refresh (manual), they are fetched (cache_sp_statistics_standings),
 * stored, and the table is read again; otherwise the stored table is shown.
 */
public final class StandingsCallback implements ResultCallback3 {
    public final TournamentClassificationFragment fragment;
    public final boolean manual;

    public StandingsCallback(TournamentClassificationFragment fragment, boolean manual) {
        this.fragment = fragment;
        this.manual = manual;
    }

    @Override
    public final void onResult(Object outdated) {
        if (fragment.getView() == null) {
            return;
        }
        if (!manual && !((Boolean) outdated)) {
            fragment.swipeRefresh.setRefreshing(false);
            fragment.loadClassification();
            return;
        }
        fragment.swipeRefresh.setRefreshing(true);
        MediaCache.fetch(R.id.cache_sp_statistics_standings, fragment.tournamentId, null, fragment, new MediaCache.Callback() {
            @Override
            public final void onResult(final Object data, boolean fromCache) {
                fragment.swipeRefresh.setRefreshing(false);
                if (data == null) {
                    return;
                }
                ExecutorHolder2.writerExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        store(ProgramRepository.getInstance(), fragment.tournamentId, (String) data);
                        fragment.loadClassification();
                    }
                });
            }
        }, manual ? 0L : -1L);
    }

    /**
     * Stores a standings body: {"s": [{"ti" team id, "tn" team name, "p" position, "gw", "gd",
     * "gl", "gf", "ga", "dif", "pts", and "g" group name with "go" its order when the tournament
     * has groups}]}. A malformed body stores nothing further.
     */
    static void store(ProgramRepository repository, String tournamentId, String body) {
        try {
            JSONArray rows = new JSONObject(body).getJSONArray("s");
            Date now = new Date();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                String teamId = row.getString("ti");
                String name = row.getString("tn");
                repository.dao.upsertTeamOverride(new Team(teamId, name, now, now, tournamentId));
                repository.dao.upsertTeamStat(new SoccerStats(row.optInt("p"), name, row.optString("gw"), row.optString("gd"),
                        row.optString("gl"), row.optString("gf"), row.optString("ga"), row.optString("dif"), row.optString("pts"),
                        now, now, teamId));
                if (row.has("g")) {
                    GroupRecord group = new GroupRecord();
                    group.name = row.getString("g");
                    group.order = row.optInt("go");
                    TournamentGroup link = new TournamentGroup();
                    link.tournamentId = tournamentId;
                    link.groupId = repository.dao.upsertGroup(group);
                    link.teamId = teamId;
                    repository.dao.insertTournamentGroup(link);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
