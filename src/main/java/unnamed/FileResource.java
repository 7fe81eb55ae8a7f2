/*
 * Resolves a file URL to a local File and delegates input, existence and modification time to it.
 * The URL constructor tries three conversions in turn, logging and ignoring each failure, and
 * finally normalizes the stored URL string so directories end with "/" and files do not. Equality
 * and hashing follow the File, falling back to the URL string when no File is set.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.security.Permission;
import java.util.Properties;

/**
 * A resource backed by a file.
 */
public final class FileResource extends UrlResource
{
    public static final Log2 LOGGER;

    static
    {
        Properties properties = SystemConfig.properties;
        LOGGER = SystemConfig.getLogger(FileResource.class.getName());
    }

    public File file;

    /**
     * Instantiate a resource from the URL of a file.
     * @param url the URL of the file.
     * @throws IOException Problem accessing the file.
     */
    public FileResource(URL url) throws IOException
    {
        // No connection is opened yet; checkConnection creates one only if the last fallback runs.
        super(url, null);
        try
        {
            // Try standard API to convert URL to File.
            file = new File(new URI(url.toString()));
        }
        catch (Exception e)
        {
            LOGGER.ignore(e);

            try
            {
                String urlString = url.toString();
                // Drops the first five characters, the "file:" scheme prefix, then re-encodes the
                // path so characters that made the URI constructor fail are escaped.
                urlString = urlString.substring(5);
                urlString = "file:" + UriPaths.encodePath(urlString);
                URI uri = new URI(urlString);
                if (uri.getAuthority() == null)
                    file = new File(uri);
                else
                {
                    // UNC path
                    String path = url.getFile(); // path still has URL %nn escapes
                    // The authority goes into a leading "//", so a URL with host "srv" and path
                    // "/share/a" becomes the File "//srv/share/a".
                    path = UriPaths.decodePath(path); // unescape
                    file = new File("//" + uri.getAuthority() + path);
                }
            }
            catch (Exception e2)
            {
                LOGGER.ignore(e2);
                // Last resort: the connection's permission name, or failing that the raw URL file
                // part, is used as the path.
                checkConnection();
                Permission perm = this.connection.getPermission();
                file = new File(
                    (perm == null) ? url.getFile() : perm.getName());
            }
        }

        // Example: "file:/tmp/dir" naming a directory becomes "file:/tmp/dir/", while
        // "file:/tmp/a.txt/" naming a file loses its trailing slash.
        if (file.isDirectory())
        {
        	if (!super.urlString.endsWith("/"))
        		super.urlString = super.urlString + "/";
        }
        else
        {
        	if (super.urlString.endsWith("/"))
        		super.urlString = super.urlString.substring(0, super.urlString.length() - 1);
        }
    }

    /**
     * The given File is used as is; this constructor skips the URL conversion and the
     * trailing-slash normalization.
     */
    public FileResource(URL url, URLConnection connection, File file)
    {
        super(url, connection);
        this.file = file;
    }

    @Override
    public final InputStream getInputStream()
        throws FileNotFoundException
    {
        return new FileInputStream(file);
    }

    @Override
    public final boolean exists()
    {
        return file.exists();
    }

    @Override
    public final long lastModified()
    {
        return file.lastModified();
    }

    @Override
    public final boolean equals(Object o)
    {
        // Compares files only; two resources whose files are both null are equal.
        return (this == o)
            || (o instanceof FileResource
                && (file == ((FileResource)o).file || (file != null && file
                    .equals(((FileResource)o).file))));
    }

    @Override
    public final int hashCode()
    {
        return file == null ? super.urlString.hashCode() : file.hashCode();
    }
}
