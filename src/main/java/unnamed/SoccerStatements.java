package unnamed;

/**
 * Shared statements SoccerDao builds but runs nothing through: deleting a match's statistics (kind
 * 0) or plays (kind 1).
 */
public final class SoccerStatements extends StatementPool {
    public final int kind;

    public SoccerStatements(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String getSql() {
        if (kind == 1) {
            return "DELETE FROM soccer_play WHERE soccer_play_soccer_match_id = ?";
        }
        return "DELETE FROM soccer_match_stat WHERE soccer_match_stat_soccer_match_id = ?";
    }
}
