/*
 * Runnable that, when run, casts the owner's reader to ResumeHost and follows its sequencer to a
 * scheduler. It makes sure AppContext is initialized for that scheduler, then posts a
 * MessageDispatchTask built from this task and the argument 5.
 */
package unnamed;

public final class ScheduledTask
    implements Runnable {

    public final PointHelper owner;
    public final long delayMillis;
    public final long periodMillis;

    public ScheduledTask(PointHelper owner, long delayMillis, long periodMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
    }

    @Override
    public final void run() {
        MeasurementWorker scheduler = ((ResumeHost) owner.reader).sequencer.scheduler;
        AppContext.ensureInitialized(scheduler);
        scheduler.post(new MessageDispatchTask(this, 5));
    }
}
