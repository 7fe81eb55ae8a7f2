package unnamed;

/**
 * Shared statement that deletes the player incidences of one match (kind 2). SoccerDao also builds
 * a kind 3, which runs nothing; it deletes the incidences of one player.
 */
public final class IncidenceStatements extends StatementPool {
    public final int kind;

    public IncidenceStatements(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String getSql() {
        if (kind == 3) {
            return "DELETE FROM soccer_player_incidence WHERE soccer_player_incidence_soccer_player_id = ?";
        }
        return "DELETE FROM soccer_player_incidence WHERE soccer_player_incidence_soccer_match_id = ?";
    }
}
