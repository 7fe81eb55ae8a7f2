package unnamed;

/**
 * Passes the short id straight to ProtocolBase and adds only a logger.
 */
public final class ShortValueHolder extends ProtocolBase {
    public static final PdxSequenceHelper logger = LogFactory.forClass(ShortValueHolder.class);

    public ShortValueHolder(short id) {
        super(id);
    }
}
