/*
 * Wraps a SimpleRequestMessage, either the default instance or a given message, and reads its
 * label back.
 */
package unnamed;

public final class SimpleRequest extends MessageBuilder2 implements qk3 {
    public SimpleRequest() {
        super(SimpleRequestMessage.getDefaultInstance());
    }

    public SimpleRequest(ti3 message) {
        super(message);
    }

    public final String getLabel() {
        return ((SimpleRequestMessage) message).getLabel();
    }
}
