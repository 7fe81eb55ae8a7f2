/*
 * Builds and binds INSERT OR REPLACE statements for three tables, chosen by the kind fixed at
 * construction. createQuery gives the SQL with its numbered placeholders and bind fills them from
 * one entity, so both switches must agree on kind and on column order. A row whose key already
 * exists is replaced rather than rejected.
 */
package unnamed;

/**
 * Insert adapter for plays (kind 5), jornadas (7) and tournaments (8). A generated id bound as 0 is
 * stored as NULL, so SQLite assigns a new one.
 */
public final class BookingInsertDao extends InsertAdapter {
    /**
     * Selects the table and the entity type; 5 and 7 are matched, and every other value falls to
     * the tournament case.
     */
    public final int kind;

    public BookingInsertDao(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 5:
                return "INSERT OR REPLACE INTO `soccer_play` (`soccer_play_id`,`soccer_play_comment`,`soccer_play_period`,`soccer_play_time`,`soccer_play_minute`,`soccer_play_second`,`soccer_match_play_modified`,`soccer_play_type_id`,`soccer_play_soccer_match_id`,`soccer_play_order`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `jornada` (`jornada_id`,`jornada_name`,`jornada_order`) VALUES (nullif(?, 0),?,?)";
            default:
                return "INSERT OR REPLACE INTO `tournament` (`tournament_id`,`tournament_name`,`tournament_type`,`tournament_so`,`tournament_io`,`tournament_created`,`tournament_modified`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        switch (kind) {
            // Positions 1 to 10 follow the column list of the soccer_play query in order.
            case 5: {
                MatchStats play = (MatchStats) entity;
                bindText(statement, 1, play.id);
                bindText(statement, 2, play.country);
                bindNumber(statement, 3, play.points);
                bindText(statement, 4, play.ti);
                bindNumber(statement, 5, play.minutes);
                bindNumber(statement, 6, play.score);
                bindDate(statement, 7, play.fetchedAt);
                statement.bindLong(play.value, 8);
                bindText(statement, 9, play.label);
                statement.bindLong(play.revision, 10);
                return;
            }
            case 7: {
                Jornada jornada = (Jornada) entity;
                statement.bindLong(jornada.id, 1);
                bindText(statement, 2, jornada.name);
                statement.bindLong(jornada.order, 3);
                return;
            }
            // Any kind besides 5 and 7 casts the entity to Tournament, so another entity type
            // fails here with a ClassCastException.
            default: {
                Tournament tournament = (Tournament) entity;
                bindText(statement, 1, tournament.id);
                bindText(statement, 2, tournament.name);
                bindText(statement, 3, tournament.type);
                statement.bindLong(tournament.so, 4);
                statement.bindLong(tournament.io, 5);
                bindDate(statement, 6, tournament.created);
                bindDate(statement, 7, tournament.modified);
            }
        }
    }

    /**
     * Binds a nullable Integer: null becomes SQL NULL instead of failing on unboxing, and any
     * other value is bound as a long; e.g. a null minutes leaves soccer_play_minute NULL at
     * position 5.
     */
    static void bindNumber(SqlStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(value, index);
        }
    }
}
