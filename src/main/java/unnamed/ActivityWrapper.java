package unnamed;

/**
 * The screen (a fragment) a message banner belongs to: when the banner goes away the screen's
 * activity is closed with it.
 */
public final class ActivityWrapper implements MessageBanner.HostToken {
    public final Object owner;

    public ActivityWrapper(Object owner) {
        this.owner = owner;
    }
}
