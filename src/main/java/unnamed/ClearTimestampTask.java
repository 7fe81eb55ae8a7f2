/*
 * Records this task's timestamp through the owning tracker's time recorder, then clears the
 * tracker's pending task reference.
 */
package unnamed;

// Timestamp clear task
public final class ClearTimestampTask implements Runnable {
    public final SessionTracker service;
    public final long timestamp;

    public ClearTimestampTask(SessionTracker service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.service.owner.timeRecorder().record(this.timestamp);
        // Cleared after recording, so the tracker shows no pending task once this one has run.
        this.service.pendingTask = null;
    }
}
