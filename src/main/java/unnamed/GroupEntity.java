package unnamed;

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
}
