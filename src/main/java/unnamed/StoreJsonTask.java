package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores a match's play-by-play body: {"p": [play]} with each play as MatchStats reads it. Play
 * types are stored on first sight; a new play goes after the match's last one, a known play keeps
 * its place. full is set for a fetched body and clear for a pushed one; both carry plays the same
 * way.
 */
public final class StoreJsonTask implements Runnable {
    public final ProgramRepository repository;
    public final String matchId;
    public final JSONObject json;
    public final boolean full;

    public StoreJsonTask(ProgramRepository repository, String matchId, JSONObject json, boolean full) {
        this.repository = repository;
        this.matchId = matchId;
        this.json = json;
        this.full = full;
    }

    @Override
    public final void run() {
        try {
            JSONArray plays = json.getJSONArray("p");
            for (int i = 0; i < plays.length(); i++) {
                MatchStats play = new MatchStats(plays.getJSONObject(i));
                PlayType type = repository.dao.getPlayType(play.type.name);
                play.value = type != null ? type.count : (int) repository.dao.insertPlayType(play.type);
                play.label = matchId;
                repository.dao.upsertPlayOverride(play);
            }
        } catch (Exception ignored) {
        }
    }
}
