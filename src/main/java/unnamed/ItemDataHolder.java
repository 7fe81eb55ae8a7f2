package unnamed;

import sky.com.database.tuple.hmc.BookingEvent;

/**
 * The single item the player's carousel shows for a recording: its channel, title, synopsis and
 * the booking event it plays.
 */
public final class ItemDataHolder {
    public String channelLogoUrl;
    public String channelImageUrl;
    public int channelNumber;
    public String title;
    public String synopsis;
    public String contentId;
    public String mediaUrl;
    public BookingEvent booking;
}
