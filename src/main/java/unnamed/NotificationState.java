package unnamed;

/**
 * A row of subscription_topic: a push topic the app is subscribed to. Permanent topics are the ones
 * kept across resubscriptions.
 */
public final class NotificationState {
    public String name;
    public boolean permanent;
}
