package unnamed;

/**
 * A UPnP message of the copies: its operation flags and its headers.
 */
public abstract class BaseRequest {
    public final BitFlags flags;

    public BaseRequest(BitFlags flags) {
        this.flags = flags;
    }

    public abstract Lock getLock();
}
