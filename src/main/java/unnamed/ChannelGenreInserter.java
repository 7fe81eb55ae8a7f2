/*
 * Supplies the insert SQL and its binding for two tables: kind 5 writes soccer match statistic
 * types, and any other kind, including the 0 of the one-argument constructor, writes events. With
 * INSERT OR REPLACE, a row whose key clashes with a stored one replaces it.
 */
package unnamed;

import sky.com.database.entity.sports.Event;

/**
 * Insert adapter for events (the one-argument constructor) and, with kind 5, statistic types.
 */
public final class ChannelGenreInserter extends InsertAdapter {
    public final int kind;

    public ChannelGenreInserter(BookingDatabase database) {
        this(database, 0);
    }

    public ChannelGenreInserter(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind == 5) {
            // nullif turns a statistic type id of 0 into NULL before it is written.
            return "INSERT OR REPLACE INTO `soccer_match_stat_type` (`soccer_match_stat_type_id`,`soccer_match_stat_type_name`,`order`) VALUES (nullif(?, 0),?,?)";
        }
        return "INSERT OR REPLACE INTO `event` (`event_id`,`event_start_time`,`event_created`,`event_modified`,`event_tournament_id`,`event_event_type_id`,`event_bluetogo`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        if (kind == 5) {
            MatchTime statType = (MatchTime) entity;
            // bindLong takes the value first and the parameter index second, the reverse of
            // bindText.
            statement.bindLong(statType.id, 1);
            bindText(statement, 2, statType.name);
            statement.bindLong(statType.order, 3);
            return;
        }
        Event event = (Event) entity;
        bindText(statement, 1, event.eventTitleKey);
        bindDate(statement, 2, event.startTime);
        bindDate(statement, 3, event.createdAt);
        bindDate(statement, 4, event.updatedAt);
        bindText(statement, 5, event.title);
        statement.bindLong(event.rank, 6);
        // The flag is stored as 1 or 0.
        statement.bindLong(event.bettingAvailable ? 1 : 0, 7);
    }
}
