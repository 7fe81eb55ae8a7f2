package unnamed;

/**
 * The speech SDK's message queue, as its executors reach it: the logger they log under.
 */
public final class MessageQueue {
    public static final Logger2 logger = LoggerFactory.getLogger(MessageQueue.class);

    private MessageQueue() {
    }
}
