// Stand-in for Cling UPnP's org.fourthline.cling.model.message.header.InvalidHeaderException (not served by any registry): a header value that cannot be parsed.
package org.fourthline.cling.model.message.header;

public class InvalidHeaderException extends RuntimeException {
    public InvalidHeaderException(String message) {
        super(message);
    }

    public InvalidHeaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
