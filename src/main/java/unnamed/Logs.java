/*
 * Holds one shared logger, created once from the factory for this class.
 */
package unnamed;

public final class Logs
{

	public static final Logger2 log = LoggerFactory.getLogger(Logs.class);
}
