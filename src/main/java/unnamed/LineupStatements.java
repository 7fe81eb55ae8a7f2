package unnamed;

/**
 * Shared statement that deletes the team lineups of one match; their lineup players go with them
 * through the cascading key.
 */
public final class LineupStatements extends StatementPool {
    public final int kind;

    public LineupStatements(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String getSql() {
        return "DELETE FROM soccer_team_lineup WHERE soccer_team_lineup_soccer_match_id = ?";
    }
}
