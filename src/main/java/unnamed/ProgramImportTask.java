/*
 * Imports one team's lineup for a match from a JSON object as a single database transaction. run
 * reads the team id and formation name, then inserts or updates the formation. It adds a lineup
 * row pointing at that formation, optionally upserts player lists, and then replaces each player's
 * incidences for the match from three required group arrays. Any exception, including a missing
 * JSON key, is swallowed, so the transaction ends without being marked successful and is rolled
 * back. Callers get no signal of the failure. Every write goes through repository.dao.
 */
package unnamed;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.App;
import sky.com.database.AppDatabase;

public final class ProgramImportTask implements Runnable {

    public final ProgramRepository repository;
    public final JSONObject json;
    /**
     * Match id stamped on the lineup row, on every group row and on every incidence row.
     */
    public final String sourceId;
    /**
     * When true, the optional "mg" and "sq" player arrays are imported as well.
     */
    public final boolean includeExtras;

    public ProgramImportTask(ProgramRepository repository, String sourceId, JSONObject json, boolean includeExtras) {
        this.repository = repository;
        this.json = json;
        this.sourceId = sourceId;
        this.includeExtras = includeExtras;
    }

    @Override
    public final void run() {
        final JSONObject json = this.json;
        final String sourceId = this.sourceId;
        final ProgramRepository repo = repository;
        try {
            // Must come first: every write below joins this transaction, and the finally block
            // ends it whatever happens.
            AppDatabase.getInstance(App.instance).beginTransaction();

            // getString throws when the key is missing; control then jumps to the catch and
            // nothing is committed.
            String tei = json.getString("tei");
            String fu = json.getString("fu");
            String fo = "";
            // Joins the "fo" entries with commas, so ["4", "4", "2"] becomes "4,4,2". An empty
            // array leaves fo at its initial value.
            JSONArray foArr = json.getJSONArray("fo");
            for (int i = 0; i < foArr.length(); ++i) {
                String item = foArr.getString(i);
                if (i == 0) {
                    fo = item;
                } else {
                    fo = fo + "," + item;
                }
            }

            long channelId;
            // Formations are looked up by the name fu. A missing one is inserted with fo as its
            // positions; an existing one has only its positions overwritten.
            ChannelEntity channel = repo.dao.getFormation(fu);
            if (channel == null) {
                ChannelEntity ch = new ChannelEntity(0, null, null);
                try {
                    ch.name = fu;
                    ch.fieldPositions = fo;
                } catch (Exception ignored) {
                }
                // The id returned by the insert becomes the formation id that the lineup row
                // points at.
                channelId = repo.dao.insertFormation(ch);
            } else {
                channelId = channel.id;
                channel.fieldPositions = fo;
                repo.dao.updateFormations(channel); // the soccer_formation UPDATE by id
            }

            ProgramEntity programData = new ProgramEntity();
            programData.teamId = tei;
            programData.matchId = sourceId;
            // The long id is narrowed to int to fit formationId.
            programData.formationId = (int) channelId;
            // modified records the time of this import.
            programData.modified = new Date();
            repo.dao.insertLineup(programData);

            // Each "mg" or "sq" entry is upserted as a player tagged with this team; either key
            // may be absent.
            if (includeExtras) {
                if (json.has("mg")) {
                    JSONArray mgArr = json.getJSONArray("mg");
                    for (int i = 0; i < mgArr.length(); ++i) {
                        SoccerPlayer media = new SoccerPlayer(mgArr.getJSONObject(i));
                        media.teamId = tei;
                        repo.dao.upsertPlayer(media);
                    }
                }
                if (json.has("sq")) {
                    JSONArray sqArr = json.getJSONArray("sq");
                    for (int i = 0; i < sqArr.length(); ++i) {
                        SoccerPlayer media = new SoccerPlayer(sqArr.getJSONObject(i));
                        media.teamId = tei;
                        repo.dao.upsertPlayer(media);
                    }
                }
            }

            // An incidence row stores playerName, teamName and position as its player, team and
            // match ids (see BookingInserter).
            // "mgf", "fp" and "bp" are required. getJSONArray throws when one is missing, which
            // abandons the whole transaction. In each loop the player's stored incidences for the match are
            // dropped after insertGroup2, before the new ones are inserted.
            JSONArray mgfArr = json.getJSONArray("mgf");
            // A group whose playerId is 7 has its stored incidences for this match deleted, then
            // gets one new row per entry of its "i" array, each with playerName 7.
            for (int i = 0; i < mgfArr.length(); ++i) {
                JSONObject groupJson = mgfArr.getJSONObject(i);
                GroupEntity group = new GroupEntity(groupJson);
                group.teamId = tei;
                group.matchId = sourceId;
                repo.dao.insertGroup2(group);
                repo.dao.deleteIncidences(group.playerId, sourceId);
                if (groupJson.has("i")) {
                    JSONArray iArr = groupJson.getJSONArray("i");
                    for (int j = 0; j < iArr.length(); ++j) {
                        JSONObject incidenceJson = iArr.getJSONObject(j);
                        SoccerPlayerIncidence incidence = new SoccerPlayerIncidence(incidenceJson);
                        incidence.teamName = tei;
                        incidence.position = sourceId;
                        incidence.playerName = group.playerId;
                        repo.dao.insertIncidence(incidence);
                    }
                }
            }

            // Same per-group steps as the mgf loop, here for the "fp" array.
            JSONArray fpArr = json.getJSONArray("fp");
            for (int i = 0; i < fpArr.length(); ++i) {
                JSONObject groupJson = fpArr.getJSONObject(i);
                GroupEntity group = new GroupEntity(groupJson);
                group.teamId = tei;
                group.matchId = sourceId;
                repo.dao.insertGroup2(group);
                repo.dao.deleteIncidences(group.playerId, sourceId);
                if (groupJson.has("i")) {
                    JSONArray iArr = groupJson.getJSONArray("i");
                    for (int j = 0; j < iArr.length(); ++j) {
                        JSONObject incidenceJson = iArr.getJSONObject(j);
                        SoccerPlayerIncidence incidence = new SoccerPlayerIncidence(incidenceJson);
                        incidence.teamName = tei;
                        incidence.position = sourceId;
                        incidence.playerName = group.playerId;
                        repo.dao.insertIncidence(incidence);
                    }
                }
            }

            // Same steps again for "bp". If "bp" is missing, the mgf and fp rows already written
            // are rolled back with everything else.
            JSONArray bpArr = json.getJSONArray("bp");
            for (int i = 0; i < bpArr.length(); ++i) {
                JSONObject groupJson = bpArr.getJSONObject(i);
                GroupEntity group = new GroupEntity(groupJson);
                group.teamId = tei;
                group.matchId = sourceId;
                repo.dao.insertGroup2(group);
                repo.dao.deleteIncidences(group.playerId, sourceId);
                if (groupJson.has("i")) {
                    JSONArray iArr = groupJson.getJSONArray("i");
                    for (int j = 0; j < iArr.length(); ++j) {
                        JSONObject incidenceJson = iArr.getJSONObject(j);
                        SoccerPlayerIncidence incidence = new SoccerPlayerIncidence(incidenceJson);
                        incidence.teamName = tei;
                        incidence.position = sourceId;
                        incidence.playerName = group.playerId;
                        repo.dao.insertIncidence(incidence);
                    }
                }
            }

            // Reached only when every step above succeeded; without this call endTransaction
            // discards all writes of the run.
            AppDatabase.getInstance(App.instance).setTransactionSuccessful();

        } catch (Exception ignored) {
        } finally {
            try {
                // Runs on every path, so the transaction begun at the top is closed even after a
                // failure; an error here is also swallowed.
                AppDatabase.getInstance(App.instance).endTransaction();
            } catch (Exception ignored) {
            }
        }
    }
}
