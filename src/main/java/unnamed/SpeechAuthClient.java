package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import sky.com.App;
import sky.com.utils.SkyIOException;

/**
 * The app's HTTP client. fetchString sends one request and returns the answer's body; an answer
 * outside 2xx throws SkyIOException. The last status and body stay readable in lastResponse and
 * lastResponseBody, also after a failure.
 */
public final class SpeechAuthClient {

    public enum HttpMethod {
        GET("GET"), POST("POST"), PUT("PUT"), DELETE("DELETE");

        public final String verb;

        HttpMethod(String verb) {
            this.verb = verb;
        }
    }

    public final Context context;
    /** Which part of the app uses the client (0 account, 4 receptor, 6 banners, 9/10 activation). */
    public final int kind;
    public long timeoutMillis = 15000;
    public HttpResponse lastResponse;
    public String lastResponseBody;

    public SpeechAuthClient(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public SpeechAuthClient(Context context) {
        this(context, 0);
    }

    /**
     * Sends the request: a JSONObject body is sent as its text, any other body with toString. A
     * 204 answer (no content) gives null, as HmcApiClient's callers read it.
     */
    public final String fetchString(String url, HttpMethod method, Object body, Map headers, boolean followRedirects) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method.verb);
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setConnectTimeout((int) timeoutMillis);
            connection.setReadTimeout((int) timeoutMillis);
            connection.setRequestProperty("User-Agent", App.instance != null ? App.instance.userAgent : "");
            if (headers != null) {
                for (Object entry : headers.entrySet()) {
                    Map.Entry header = (Map.Entry) entry;
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            if (body != null && method != HttpMethod.GET) {
                byte[] bytes = body.toString().getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int status = connection.getResponseCode();
            lastResponse = new HttpResponse(status, connection.getResponseMessage(), connection.getHeaderFields());
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            lastResponseBody = status == 204 ? null : in != null ? new String(readAll(in), "UTF-8") : "";
            if (!lastResponse.isSuccessful()) {
                throw new SkyIOException(status, lastResponse.message);
            }
            return lastResponseBody;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Sends a recognition request ({"config":..., "audio":{"content": base64}}) to the speech
     * service and returns its answer ({"results":[{"alternatives":[{"transcript":...}]}]}).
     */
    public final String recognizeSpeech(JSONObject body) throws IOException {
        java.util.HashMap<String, String> headers = new java.util.HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        return fetchString(MediaCache.serviceUrl("speech"), HttpMethod.POST, body, headers, false);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
