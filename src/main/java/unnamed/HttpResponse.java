package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Status and headers of the last answer SpeechAuthClient or NetUtils received.
 */
public final class HttpResponse {
    public final int statusCode;
    public final String message;
    public final Map<String, List<String>> headers;

    public HttpResponse(int statusCode, String message, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.message = message;
        this.headers = headers;
    }

    /** 2xx answers. */
    public final boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
