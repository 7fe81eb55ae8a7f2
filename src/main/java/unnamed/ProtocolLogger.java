/*
 * Protocol object passing the fixed code 516 to ProtocolBase, with its own logger.
 */
package unnamed;

public final class ProtocolLogger extends ProtocolBase {

  public static final Logger2 LOG = LoggerFactory.getLogger(ProtocolLogger.class);

  public ProtocolLogger() {
    super((short) 516);
    LOG.isEnabled();
  }
}
