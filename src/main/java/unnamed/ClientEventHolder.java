package unnamed;

/**
 * Wraps the messaging client event that MessagingClientEventEncoder writes as field 1.
 */
public final class ClientEventHolder {
    public final Object event;

    public ClientEventHolder(Object event) {
        this.event = event;
    }
}
