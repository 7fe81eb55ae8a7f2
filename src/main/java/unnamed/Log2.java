package unnamed;

import org.eclipse.jetty.util.log.Logger;

/**
 * A Jetty logger of the Jetty copies (SystemConfig.getLogger).
 */
public final class Log2 {
    public final Logger logger;

    public Log2(Logger logger) {
        this.logger = logger;
    }

    public void debug(String message, Object... args) {
        logger.debug(message, args);
    }

    /** Logs a throwable that the caller deliberately ignores. */
    public void ignore(Throwable ignored) {
        logger.ignore(ignored);
    }
}
