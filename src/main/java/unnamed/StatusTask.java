package unnamed;

/**
 * Kind 1 (LatchEventAdapter's status event): logs it and hands it to the query's owner on the
 * query's callback executor, as a prompt event is (NotificationUpdateTask kind 3).
 */
public final class StatusTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public StatusTask(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        final AudioWriter writer = (AudioWriter) owner;
        Logger3.log(writer, "[LATCHK] Status Event");
        writer.postEvent(target);
    }
}
