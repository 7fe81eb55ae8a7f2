package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * A resource at a URL, read through a connection opened on first need (FileResource's base).
 */
public abstract class UrlResource {
    public final URL url;
    public String urlString;
    public URLConnection connection;

    public UrlResource(URL url, URLConnection connection) {
        this.url = url;
        this.urlString = url.toString();
        this.connection = connection;
    }

    /** Opens the connection if none is open; false when it can't be opened. */
    public synchronized boolean checkConnection() {
        if (connection == null) {
            try {
                connection = url.openConnection();
                connection.setUseCaches(false);
            } catch (IOException e) {
                SystemConfig.getLogger(UrlResource.class.getName()).ignore(e);
            }
        }
        return connection != null;
    }

    public abstract InputStream getInputStream() throws IOException;

    public abstract boolean exists();

    public abstract long lastModified();

    @Override
    public String toString() {
        return urlString;
    }
}
