package sky.com.utils;

import java.io.IOException;
import java.util.HashMap;

/**
 * An HTTP answer outside 2xx. The client that catches it may attach what it received in extras
 * (HmcApiClient puts its "hmcResponse").
 */
public class SkyIOException extends IOException {
    public final int statusCode;
    public final HashMap<String, Object> extras = new HashMap<>();

    public SkyIOException(int statusCode, String message) {
        super("HTTP " + statusCode + (message != null ? " " + message : ""));
        this.statusCode = statusCode;
    }
}
