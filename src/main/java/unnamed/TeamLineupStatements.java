package unnamed;

/**
 * Shared statement that deletes the lineup players of one team (argument 1) in one match (argument
 * 2).
 */
public final class TeamLineupStatements extends StatementPool {
    public final int kind;

    public TeamLineupStatements(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String getSql() {
        return "DELETE FROM soccer_lineup_player WHERE soccer_lineup_player_team_id = ? AND soccer_lineup_player_soccer_match_id = ?";
    }
}
