package unnamed;

/**
 * A QueueSource's call run on its handler. Kind 3 (the source disconnected): no more audio comes,
 * so the consumer ends.
 */
public final class DeferredCall implements Runnable {
    public final QueueSource owner;
    public final int kind;

    public DeferredCall(QueueSource owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            owner.onEnd();
        }
    }
}
