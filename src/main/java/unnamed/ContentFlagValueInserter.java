/*
 * Follows the same pattern as the other update adapter, for the event, soccer_stats and team
 * tables: kind 7 picks event, 8 picks soccer_stats and any other value picks team. createQuery
 * gives the SQL, and bind fills its placeholders in order from an entity cast to that kind's
 * class. The last value bound is the key that the WHERE clause matches.
 */
package unnamed;

import sky.com.database.entity.sports.Event;

/**
 * Update adapter, by primary key, for events (kind 7), team stats (8) and teams (9).
 */
public final class ContentFlagValueInserter extends EntityWriteAdapter {
    public final int kind;

    public ContentFlagValueInserter(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 7:
                return "UPDATE OR ABORT `event` SET `event_id` = ?,`event_start_time` = ?,`event_created` = ?,`event_modified` = ?,`event_tournament_id` = ?,`event_event_type_id` = ?,`event_bluetogo` = ? WHERE `event_id` = ?";
            case 8:
                // The WHERE clause matches on soccer_stats_team_id rather than an id column of its
                // own, so the update touches every stats row of that team. There are thirteen
                // placeholders.
                return "UPDATE OR ABORT `soccer_stats` SET `soccer_stats_position` = ?,`soccer_stats_name` = ?,`soccer_stats_gw` = ?,`soccer_stats_gd` = ?,`soccer_stats_gl` = ?,`soccer_stats_gf` = ?,`soccer_stats_ga` = ?,`soccer_stats_dif` = ?,`soccer_stats_pts` = ?,`soccer_stats_created` = ?,`soccer_stats_modified` = ?,`soccer_stats_team_id` = ? WHERE `soccer_stats_team_id` = ?";
            default:
                return "UPDATE OR ABORT `team` SET `team_id` = ?,`team_name` = ?,`team_created` = ?,`team_modified` = ?,`team_tournament_id` = ? WHERE `team_id` = ?";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        switch (kind) {
            case 7: {
                Event event = (Event) entity;
                InsertAdapter.bindText(statement, 1, event.eventTitleKey);
                InsertAdapter.bindDate(statement, 2, event.startTime);
                InsertAdapter.bindDate(statement, 3, event.createdAt);
                InsertAdapter.bindDate(statement, 4, event.updatedAt);
                InsertAdapter.bindText(statement, 5, event.title);
                statement.bindLong(event.rank, 6);
                // The boolean is stored as an integer, 1 for true and 0 for false.
                statement.bindLong(event.bettingAvailable ? 1 : 0, 7);
                InsertAdapter.bindText(statement, 8, event.eventTitleKey);
                return;
            }
            case 8: {
                SoccerStats stats = (SoccerStats) entity;
                statement.bindLong(stats.position, 1);
                // The eight text columns from name to pts take consecutive indices, so the loop
                // binds each at i + 2: name at 2, gw at 3, up to pts at 9.
                String[] values = {stats.name, stats.gw, stats.gd, stats.gl, stats.gf, stats.ga, stats.dif, stats.pts};
                for (int i = 0; i < values.length; i++) {
                    InsertAdapter.bindText(statement, i + 2, values[i]);
                }
                // Dates resume at 10, right after the loop's last index, 9.
                InsertAdapter.bindDate(statement, 10, stats.created);
                InsertAdapter.bindDate(statement, 11, stats.modified);
                InsertAdapter.bindText(statement, 12, stats.teamId);
                // teamId again, this time for the WHERE clause.
                InsertAdapter.bindText(statement, 13, stats.teamId);
                return;
            }
            default: {
                Team team = (Team) entity;
                InsertAdapter.bindText(statement, 1, team.id);
                InsertAdapter.bindText(statement, 2, team.name);
                InsertAdapter.bindDate(statement, 3, team.created);
                InsertAdapter.bindDate(statement, 4, team.modified);
                InsertAdapter.bindText(statement, 5, team.tournamentId);
                // The team id repeated at 6 selects the row to update.
                InsertAdapter.bindText(statement, 6, team.id);
            }
        }
    }
}
