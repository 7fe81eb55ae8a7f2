package unnamed;

/**
 * A row of hmc_channel_schedule (a channel and a content instance it airs). The code binds none of
 * its columns.
 */
public final class ChannelScheduleEntity {
}
