package unnamed;

import org.eclipse.jetty.util.log.Log;

import java.util.Properties;

/**
 * Jetty's logging set-up as the Jetty copies reach it: the properties it reads and the logger of a
 * name.
 */
public final class SystemConfig {
    /** The system properties, which configure Jetty's logging. */
    public static final Properties properties = System.getProperties();

    private SystemConfig() {
    }

    public static Log2 getLogger(String name) {
        return new Log2(Log.getLogger(name));
    }
}
