package unnamed;

import org.json.JSONObject;

/**
 * A row of the soccer_player table; teamId may be null.
 */
public final class SoccerPlayer {
    public String id;
    public String name;
    public String lastName;
    public String nickname;
    public String teamId;
    public boolean active;

    public SoccerPlayer(String id, String name, String lastName, String nickname, String teamId, boolean active) {
        this.id = id;
        this.name = name;
        this.lastName = lastName;
        this.nickname = nickname;
        this.teamId = teamId;
        this.active = active;
    }

    /**
     * Reads a player of an imported lineup (ProgramImportTask), with the keys of the app's player
     * JSON: "id", "fne", "ln", nickname "kn". The team is set by the caller. A missing "id" throws.
     */
    public SoccerPlayer(JSONObject json) throws Exception {
        this(json.getString("id"), json.optString("fne"), json.optString("ln"), json.optString("kn", null), null, true);
    }

    /** The nickname when there is one, else first and last name. */
    public final String getName() {
        return nickname != null && !nickname.isEmpty() ? nickname : name + " " + lastName;
    }
}
