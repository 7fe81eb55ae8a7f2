package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GETs to the receptor's local API (port 8080).
 */
public final class NetUtils {

    /** The receiver's remote-control and home-media ports: settings, so tests point them at a stand-in. */
    public static int apiPort = 8080, hmcPort = 4730;

    /** GETs the URL; null when it cannot be reached in time. */
    public static HttpResponse fetch(int timeoutMillis, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            try {
                int status = connection.getResponseCode();
                return new HttpResponse(status, connection.getResponseMessage(), connection.getHeaderFields());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSuccessful(HttpResponse response) {
        return response != null && response.isSuccessful();
    }
}
