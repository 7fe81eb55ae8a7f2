package unnamed;

import java.util.Date;

/**
 * A row of soccer_team_lineup: the formation a team lines up in for a match.
 */
public final class ProgramEntity {
    public String teamId;
    public String matchId;
    public int formationId;
    public Date modified;
}
