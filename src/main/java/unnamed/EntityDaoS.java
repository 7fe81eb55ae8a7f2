package unnamed;

/**
 * The shared statement that removes one subscription topic by name. NotificationDao builds it with
 * kind 1, the only kind the code uses.
 */
public final class EntityDaoS extends StatementPool {
    public final int kind;

    public EntityDaoS(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String getSql() {
        return "DELETE FROM subscription_topic WHERE subscription_topic_name = ?";
    }
}
