/*
 * Runs one GET with JSON headers to a URL built by MediaCache.buildUrl, without following
 * redirects. The response is ignored and any exception is swallowed, so callers get no result or
 * error.
 */
package unnamed;

import java.util.HashMap;

import sky.com.App;

/**
 * Sends a GET request on a low-priority background thread.
 */

public final class ResponseFetcher extends Thread {
    public final String url;
    public final SpeechAuthClient httpClient;

    public ResponseFetcher(String url) {
        super();
        this.url = url;
        this.httpClient = new SpeechAuthClient(App.instance, 10);
        // Set in the constructor so it applies before start.
        setPriority(Thread.MIN_PRIORITY);
    }

    @Override
    public final void run() {
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/json");
            // If http.agent is unset, the header value is null.
            headers.put("User-Agent", System.getProperty("http.agent"));


            String requestUrl = MediaCache.buildUrl(20, this.url);
            SpeechAuthClient.HttpMethod method = SpeechAuthClient.HttpMethod.GET;
            String body = null;
            boolean followRedirects = false;


            httpClient.fetchString(requestUrl, method, body, headers, followRedirects);
        } catch (Exception exception) {

        }
    }
}
