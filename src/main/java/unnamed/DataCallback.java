/*
 * Delivers either a Message2 or a ResultPayload, each with a ResponseHandler.
 */
package unnamed;

public interface DataCallback {
    void onMessageReceived(Message2 message, ResponseHandler handler);

    void onPayloadReceived(ResultPayload payload, ResponseHandler handler);
}
