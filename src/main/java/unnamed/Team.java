package unnamed;

import java.util.Date;

/**
 * A row of the team table: a team of one tournament.
 */
public final class Team {
    public String id;
    public String name;
    public Date created;
    public Date modified;
    public String tournamentId;

    public Team(String id, String name, Date created, Date modified, String tournamentId) {
        this.id = id;
        this.name = name;
        this.created = created;
        this.modified = modified;
        this.tournamentId = tournamentId;
    }
}
