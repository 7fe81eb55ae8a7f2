package unnamed;

/** Keeps the time of the last activity recorded for the measurement session. */
public final class TimeRecorder {
    public long lastRecorded;

    public final void record(long timestamp) {
        lastRecorded = timestamp;
    }
}
