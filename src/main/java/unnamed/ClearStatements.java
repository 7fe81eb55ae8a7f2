package unnamed;

/**
 * Shared statement SoccerDao builds but runs nothing through: deleting one player's attributes.
 */
public final class ClearStatements extends StatementPool {
    public final int kind;

    public ClearStatements(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String getSql() {
        return "DELETE FROM soccer_player_attribute WHERE soccer_player_attribute_soccer_player_id = ?";
    }
}
