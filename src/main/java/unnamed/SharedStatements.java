package unnamed;

/**
 * Shared statement SoccerDao builds but runs nothing through: deleting a tournament's group
 * placements.
 */
public final class SharedStatements extends StatementPool {
    public final int kind;

    public SharedStatements(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String getSql() {
        return "DELETE FROM tournament_group WHERE tournament_group_tournament_id = ?";
    }
}
