package unnamed;

/**
 * The speech SDK's socket connection, as its read task drives it: each socket event is handed to
 * handleEvent (5 = data to read on the socket).
 */
public abstract class XMode {
    public static final Logger2 LOGGER = LoggerFactory.getLogger(XMode.class);

    public abstract void handleEvent(byte event, Object data) throws Exception;
}
