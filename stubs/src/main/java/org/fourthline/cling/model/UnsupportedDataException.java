// Stand-in for Cling UPnP's org.fourthline.cling.model.UnsupportedDataException (not served by any registry): a message body that cannot be read.
package org.fourthline.cling.model;

public class UnsupportedDataException extends RuntimeException {
    public UnsupportedDataException(String message) {
        super(message);
    }

    public UnsupportedDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
