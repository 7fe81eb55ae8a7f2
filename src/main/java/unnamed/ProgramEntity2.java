package unnamed;

/**
 * A lineup entry with its player.
 */
public final class ProgramEntity2 {
    public GroupEntity lineupPlayer;
    public SoccerPlayer player;
}
