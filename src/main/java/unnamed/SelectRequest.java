package unnamed;

/** A request handed through a ChannelDrainer; its Item is what the drainer's channel carries. */
public final class SelectRequest {

    /** One message sent to the drainer and handed to its consumer in order. */
    public static final class Item {
    }
}
