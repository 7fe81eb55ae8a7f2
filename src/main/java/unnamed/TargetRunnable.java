/*
 * Defers one switchEntry call on the target, with source, destination, timestamp and force
 * captured at construction and null as the final argument.
 */
package unnamed;

public final class TargetRunnable implements Runnable {

    public final EntryTracker target;
    public final StreamEntry source;
    public final StreamEntry destination;
    public final long timestamp;
    public final boolean force;


    public TargetRunnable(EntryTracker target, StreamEntry source, StreamEntry destination, long timestamp, boolean force) {
        super();
        this.target = target;
        this.source = source;
        this.destination = destination;
        this.timestamp = timestamp;
        this.force = force;
    }


    @Override
    public final void run() {
        target.switchEntry(source, destination, timestamp, force, null);
    }
}
