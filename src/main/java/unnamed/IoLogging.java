package unnamed;

import java.util.logging.Logger;

/**
 * The logger I/O classes report failures to.
 */
public final class IoLogging {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private IoLogging() {
    }
}
