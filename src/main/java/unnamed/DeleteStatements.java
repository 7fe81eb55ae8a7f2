/*
 * Supplies one of three fixed DELETE statements to its StatementPool base, chosen by the query
 * type given at construction.
 */
package unnamed;

public final class DeleteStatements extends StatementPool {
    public final int queryType;

    public DeleteStatements(final BookingDatabase bookingDatabase, final int queryType) {
        super(bookingDatabase);
        this.queryType = queryType;
    }

    @Override
    public final String getSql() {
        // Type 0 removes a pending request matched on method, href, device id and timestamp, type
        // 1 removes one transcode booking by id, and any other value clears the whole stadium
        // table.
        switch (this.queryType) {
            case 0:
                return "DELETE FROM hmc_pending_request WHERE pending_request_method = ? AND pending_request_href = ? AND pending_request_device_id = ? AND pending_request_timestamp = ?";
            case 1:
                return "DELETE FROM hmc_transcode_booking WHERE transcode_booking_id = ?";
            default:
                return "DELETE FROM stadium";
        }
    }
}
