/*
 * Supplies the DELETE statement for the query type fixed at construction; the caller binds the ?
 * placeholders.
 */
package unnamed;

public final class DeleteQuery extends StatementPool {
    public final int queryType;

    public DeleteQuery(BookingDatabase database, int type) {
        super(database);
        queryType = type;

    }

    @Override
    public String getSql() {
        String query = "DELETE FROM event_type";

        // Types 0, 1 and 2 pick a keyed delete; any other value keeps the unconditional event_type
        // delete.
        switch (queryType) {

            case 1:
                query = "DELETE FROM notification WHERE notification_expiration_date < ?";
                break;
            case 2:
                query = "DELETE FROM event_channels WHERE event_channels_event_id = ?";
                break;

            case 0:
                query = "DELETE FROM hmc_content WHERE content_id = ? AND content_title = ?";
                break;
        }
        return query;
    }
}
