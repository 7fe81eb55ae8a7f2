package unnamed;

import org.json.JSONObject;

/**
 * A row of soccer_lineup_player: a player in a team's lineup for a match, with shirt number, field
 * location and position when known.
 */
public final class GroupEntity {
    public String playerId;
    public String teamId;
    public String matchId;
    public Integer shirtNumber;
    public Integer fieldLocation;
    public String position;

    public GroupEntity() {
    }

    /**
     * Reads a lineup entry of an imported lineup (ProgramImportTask), with the keys the app's player
     * JSON uses: "id", shirt "pf", position "bp", field location "fl". Team and match are set by
     * the caller. A missing "id" throws; the others stay null.
     */
    public GroupEntity(JSONObject json) throws Exception {
        playerId = json.getString("id");
        shirtNumber = json.has("pf") ? json.getInt("pf") : null;
        fieldLocation = json.has("fl") ? json.getInt("fl") : null;
        position = json.optString("bp", null);
    }
}
