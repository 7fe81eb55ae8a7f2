/*
 * Builds and binds UPDATE OR ABORT statements that rewrite one row by its primary key, for a kind
 * fixed at construction: kind 8 updates statistic types and any other kind updates matches. The
 * key is bound twice, once as the new value and once in the WHERE clause, so an update that keeps
 * its key changes just that row.
 */
package unnamed;

import sky.com.database.entity.sports.soccer.SoccerMatch;

/**
 * Update adapter, by primary key, for matches (kind 7) and statistic types (8).
 */
public final class BookingUpdateDao extends EntityWriteAdapter {
    public final int kind;

    public BookingUpdateDao(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind == 8) {
            return "UPDATE OR ABORT `soccer_match_stat_type` SET `soccer_match_stat_type_id` = ?,`soccer_match_stat_type_name` = ?,`order` = ? WHERE `soccer_match_stat_type_id` = ?";
        }
        return "UPDATE OR ABORT `soccer_match` SET `soccer_match_id` = ?,`soccer_match_local_score` = ?,`soccer_match_away_score` = ?,`soccer_match_kickoff_time` = ?,`soccer_match_status` = ?,`soccer_match_jornada_id` = ?,`soccer_match_local_team_id` = ?,`soccer_match_away_team_id` = ?,`soccer_match_stadium_id` = ? WHERE `soccer_match_id` = ?";
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        if (kind == 8) {
            // Positions 1 to 3 are the SET list and 4 is the WHERE key; both 1 and 4 hold
            // statType.id.
            MatchTime statType = (MatchTime) entity;
            statement.bindLong(statType.id, 1);
            InsertAdapter.bindText(statement, 2, statType.name);
            statement.bindLong(statType.order, 3);
            statement.bindLong(statType.id, 4);
            return;
        }
        SoccerMatch match = (SoccerMatch) entity;
        // matchCode fills both soccer_match_id at position 1 and the WHERE key at position 10;
        // positions 2 to 9 follow the SET list.
        InsertAdapter.bindText(statement, 1, match.matchCode);
        InsertAdapter.bindText(statement, 2, match.homeShortName);
        InsertAdapter.bindText(statement, 3, match.awayShortName);
        InsertAdapter.bindDate(statement, 4, match.kickoff);
        InsertAdapter.bindText(statement, 5, match.status);
        statement.bindLong(match.matchNumber, 6);
        InsertAdapter.bindText(statement, 7, match.homeTeam);
        InsertAdapter.bindText(statement, 8, match.awayTeam);
        InsertAdapter.bindText(statement, 9, match.score);
        InsertAdapter.bindText(statement, 10, match.matchCode);
    }
}
