/*
 * Supplies one of two fixed DELETE statements to its pooled base, chosen by queryType.
 */
package unnamed;

public final class SqlDeleteQuery extends StatementPool
{
    public final int queryType;
    
    @Override
    public final String getSql() {
        // 0 selects the content-instance cleanup. Any other value selects the player-incidence
        // delete, which binds the player ID first and the match ID second.
        switch (this.queryType) {
            default: {
                return "DELETE FROM soccer_player_incidence WHERE soccer_player_incidence_soccer_player_id = ? AND soccer_player_incidence_soccer_match_id = ?";
            }
            case 0: {
                // The LEFT JOIN keeps instances with no booking row, whose status is then NULL.
                // Those instances are deleted along with any whose booking status is 0 or 3.
                return "DELETE FROM hmc_content_instance WHERE content_instance_id IN (SELECT content_instance_id FROM hmc_content_instance LEFT JOIN hmc_transcode_booking ON content_instance_id = transcode_booking_content_instance_id WHERE (transcode_booking_download_status IS NULL OR transcode_booking_download_status = 0 OR transcode_booking_download_status = 3))";
            }
        }
    }
    
    public SqlDeleteQuery(final BookingDatabase bookingDatabase, final int n) {
        super(bookingDatabase);
        this.queryType = n;
    }
}
