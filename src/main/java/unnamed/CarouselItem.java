package unnamed;

/**
 * One airing in a section of the player's channel carousel. payload is the Airing; item 0 of a
 * section is the one on air (live), channelId its channel number.
 */
public final class CarouselItem {
    public Object payload;
    public boolean live;
    public String description;
    public int channelId;
}
