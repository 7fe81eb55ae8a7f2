package unnamed;

/**
 * A row of hmc_channel_media: links a channel to a media item (its logo or artwork).
 */
public final class ChannelMedia {
    public long mediaId;
    public String channelId;
}
