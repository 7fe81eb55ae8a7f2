package unnamed;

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
}
