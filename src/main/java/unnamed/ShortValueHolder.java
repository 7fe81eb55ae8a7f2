/*
 * ProtocolBase subclass built from a short id, with a static logger created for this class.
 */
package unnamed;

public final class ShortValueHolder extends ProtocolBase {
    public static final Logger2 logger = LoggerFactory.getLogger(ShortValueHolder.class);

    public ShortValueHolder(short id) {
        super(id);
    }
}
