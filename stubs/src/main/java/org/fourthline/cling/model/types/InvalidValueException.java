// Stand-in for Cling UPnP's org.fourthline.cling.model.types.InvalidValueException (not served by any registry): a value that does not fit its UPnP datatype.
package org.fourthline.cling.model.types;

public class InvalidValueException extends RuntimeException {
    public InvalidValueException(String message) {
        super(message);
    }

    public InvalidValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
