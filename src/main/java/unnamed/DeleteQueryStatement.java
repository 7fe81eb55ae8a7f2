/*
 * Supplies the SQL text for a pooled delete statement, chosen by the queryType given at
 * construction.
 */
package unnamed;

public final class DeleteQueryStatement extends StatementPool
{
    public final int queryType;
    
    public DeleteQueryStatement(final BookingDatabase bookingDatabase, final int queryType) {
        super(bookingDatabase);
        this.queryType = queryType;
    }
    
    @Override
    public final String getSql() {
        // Type 0 deletes a series' non-season content instances whose transcode booking is missing
        // or has download status 0 or 3. Any other value deletes tournaments modified before the
        // bound value.
        switch (this.queryType) {
            default: {
                return "DELETE FROM tournament WHERE tournament_modified < ?";
            }
            case 0: {
                return "DELETE FROM hmc_content_instance WHERE content_instance_id IN (SELECT content_instance_id FROM hmc_content_instance INNER JOIN hmc_content ON content_id = content_instance_content_id AND content_title = content_instance_content_title LEFT JOIN hmc_transcode_booking ON content_instance_id = transcode_booking_content_instance_id WHERE content_series_id = ? AND content_content_type != 'season'AND (transcode_booking_download_status IS NULL OR transcode_booking_download_status = 0 OR transcode_booking_download_status = 3))";
            }
        }
    }
}
