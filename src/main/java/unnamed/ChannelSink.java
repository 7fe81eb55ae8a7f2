package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;

/**
 * The channel a ChannelDrainer sends into: an unbounded queue, so a send never fails; its
 * SendCoroutine takes the items out in the order they came.
 */
public final class ChannelSink {
    private final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();

    /** Queues the item; the result is not a ChannelResult failure. */
    public Object send(Object item) {
        queue.add(item);
        return Unit.INSTANCE;
    }

    /** The oldest queued item, or null when none is left. */
    public Object poll() {
        return queue.poll();
    }
}
