package unnamed;

import org.json.JSONObject;

/**
 * Sends the usage report of a voice command (the fields in data) to the log service, as one
 * URL-encoded JSON parameter of a GET request; the answer is not read and failures are ignored.
 */
public final class ReportThread extends Thread {
    public JSONObject data;

    @Override
    public final void run() {
        // Runs the request on this thread rather than starting another one.
        new ResponseFetcher("log?func=voice&data=" + MediaCache.urlEncode(data.toString())).run();
    }
}
