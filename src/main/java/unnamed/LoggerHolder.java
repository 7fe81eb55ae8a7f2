/*
 * Holds one static Logger2 obtained from LoggerFactory for this class.
 */
package unnamed;

public final class LoggerHolder{
    public static final Logger2 LOG = LoggerFactory.getLogger(LoggerHolder.class);
}
