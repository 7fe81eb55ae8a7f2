// Stand-in for Cling UPnP's org.fourthline.cling.transport.RouterException (not served by any registry): the network router failed.
package org.fourthline.cling.transport;

public class RouterException extends Exception {
    public RouterException(String message) {
        super(message);
    }

    public RouterException(String message, Throwable cause) {
        super(message, cause);
    }
}
