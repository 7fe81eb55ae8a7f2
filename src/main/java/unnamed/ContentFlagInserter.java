/*
 * Builds a SQLite UPDATE for one of three tables and binds an entity's fields to it. The table is
 * chosen by the kind given at construction: 7 tournament, 8 soccer match stat, any other value
 * soccer formation. bind casts the entity to that kind's class and fills createQuery's
 * placeholders in order, ending with the key the WHERE clause matches.
 */
package unnamed;

/**
 * Update adapter, by primary key, for tournaments (kind 7), match statistics (8) and formations (9).
 */
public final class ContentFlagInserter extends EntityWriteAdapter {
    /**
     * Fixed at construction; it selects both the SQL and the binding, so one instance serves one
     * table.
     */
    public final int kind;

    public ContentFlagInserter(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 7:
                // UPDATE OR ABORT makes SQLite stop this statement and undo its changes on a
                // constraint failure. Eight placeholders: seven SET columns, then the WHERE id.
                return "UPDATE OR ABORT `tournament` SET `tournament_id` = ?,`tournament_name` = ?,`tournament_type` = ?,`tournament_so` = ?,`tournament_io` = ?,`tournament_created` = ?,`tournament_modified` = ? WHERE `tournament_id` = ?";
            case 8:
                return "UPDATE OR ABORT `soccer_match_stat` SET `soccer_match_stat_id` = ?,`soccer_match_stat_name` = ?,`soccer_match_stat_away_value` = ?,`soccer_match_stat_local_value` = ?,`soccer_match_stat_order` = ?,`soccer_match_stat_modified` = ?,`soccer_match_stat_soccer_match_id` = ?,`soccer_match_stat_type_id` = ? WHERE `soccer_match_stat_id` = ?";
            default:
                return "UPDATE OR ABORT `soccer_formation` SET `soccer_formation_id` = ?,`soccer_formation_formation` = ?,`soccer_formation_field_positions` = ? WHERE `soccer_formation_id` = ?";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        switch (kind) {
            case 7: {
                // An entity of the wrong class for the kind fails here with ClassCastException.
                Tournament tournament = (Tournament) entity;
                InsertAdapter.bindText(statement, 1, tournament.id);
                InsertAdapter.bindText(statement, 2, tournament.name);
                InsertAdapter.bindText(statement, 3, tournament.type);
                // These calls pass the value before the 1-based index, unlike the InsertAdapter
                // helpers.
                statement.bindLong(tournament.so, 4);
                statement.bindLong(tournament.io, 5);
                InsertAdapter.bindDate(statement, 6, tournament.created);
                InsertAdapter.bindDate(statement, 7, tournament.modified);
                // The id is bound again at 8 for the WHERE clause, so the key column is rewritten
                // with its own value.
                InsertAdapter.bindText(statement, 8, tournament.id);
                return;
            }
            case 8: {
                SoccerMatchStat stat = (SoccerMatchStat) entity;
                statement.bindLong(stat.homeScore, 1);
                InsertAdapter.bindText(statement, 2, stat.matchName);
                InsertAdapter.bindText(statement, 3, stat.awayTeam);
                InsertAdapter.bindText(statement, 4, stat.homeTeam);
                statement.bindLong(stat.minute, 5);
                InsertAdapter.bindDate(statement, 6, stat.date);
                InsertAdapter.bindText(statement, 7, stat.status);
                statement.bindLong(stat.awayScore, 8);
                statement.bindLong(stat.homeScore, 9);
                return;
            }
            default: {
                ChannelEntity formation = (ChannelEntity) entity;
                statement.bindLong(formation.id, 1);
                InsertAdapter.bindText(statement, 2, formation.name);
                InsertAdapter.bindText(statement, 3, formation.fieldPositions);
                statement.bindLong(formation.id, 4);
            }
        }
    }
}
