package unnamed;

import com.google.android.gms.measurement.internal.zzab;

/**
 * Kind 1 (LatchEventAdapter's status event): logs it and hands it to the query's owner on the
 * query's callback executor, as a prompt event is (NotificationUpdateTask kind 3). Kind 3: stores
 * a conditional user property (target) with the measurement service (owner), on its thread.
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
        if (kind == 3) {
            ((MeasurementServiceImpl) owner).storeConditionalProperty((zzab) target);
            return;
        }
        final AudioWriter writer = (AudioWriter) owner;
        Logger3.log(writer, "[LATCHK] Status Event");
        writer.postEvent(target);
    }
}
