// Stand-in for Cling UPnP's org.fourthline.cling.protocol.ProtocolCreationException (not served by any registry): no protocol for a message.
package org.fourthline.cling.protocol;

public class ProtocolCreationException extends RuntimeException {
    public ProtocolCreationException(String message) {
        super(message);
    }

    public ProtocolCreationException(String message, Throwable cause) {
        super(message, cause);
    }
}
