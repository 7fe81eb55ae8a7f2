package unnamed;

/**
 * AppDatabase's PendingDao, bound to the database it was made for.
 */
public final class PendingDao_Impl extends PendingDao {
    public final BookingDatabase __db;

    public PendingDao_Impl(BookingDatabase __db) {
        this.__db = __db;
    }
}
