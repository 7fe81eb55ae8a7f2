/*
 * Builds and binds an INSERT OR REPLACE statement for one of four tables, chosen by the kind fixed
 * at construction. createQuery gives the SQL and bind casts the entity and fills the parameters,
 * so the two switches must stay in step case by case.
 */
package unnamed;

/**
 * One insert adapter for four small tables, picked by kind: subscription topics (the one-argument
 * constructor), play types (6), formations (7) and event types (8). A generated id bound as 0 is
 * stored as NULL, so SQLite assigns a new one.
 */
public final class ContentAdvisoryInserter extends InsertAdapter {
    /**
     * Picks both the SQL and the entity type bind casts to; any value other than 6, 7 or 8 falls
     * to the subscription-topic case.
     */
    public final int kind;

    public ContentAdvisoryInserter(BookingDatabase database) {
        this(database, 0);
    }

    public ContentAdvisoryInserter(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 6:
                return "INSERT OR REPLACE INTO `soccer_play_type` (`soccer_play_type_id`,`soccer_play_type_name`) VALUES (nullif(?, 0),?)";
            case 7:
                return "INSERT OR REPLACE INTO `soccer_formation` (`soccer_formation_id`,`soccer_formation_formation`,`soccer_formation_field_positions`) VALUES (nullif(?, 0),?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `event_type` (`event_type_id`,`event_type_name`) VALUES (nullif(?, 0),?)";
            default:
                return "INSERT OR REPLACE INTO `subscription_topic` (`subscription_topic_name`,`subscription_topic_permanent`) VALUES (?,?)";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        switch (kind) {
            case 6: {
                PlayType playType = (PlayType) entity;
                // SqlStatement.bindLong takes the value first and the parameter index second. The
                // count field fills soccer_play_type_id, so a count of 0 becomes NULL through
                // nullif.
                statement.bindLong(playType.count, 1);
                bindText(statement, 2, playType.name);
                return;
            }
            case 7: {
                ChannelEntity formation = (ChannelEntity) entity;
                statement.bindLong(formation.id, 1);
                bindText(statement, 2, formation.name);
                bindText(statement, 3, formation.fieldPositions);
                return;
            }
            case 8: {
                EventType eventType = (EventType) entity;
                statement.bindLong(eventType.id, 1);
                bindText(statement, 2, eventType.name);
                return;
            }
            default: {
                // The topic has no id column: the name is bound first and permanent second, as 1
                // or 0.
                NotificationState topic = (NotificationState) entity;
                bindText(statement, 1, topic.name);
                statement.bindLong(topic.permanent ? 1 : 0, 2);
            }
        }
    }
}
