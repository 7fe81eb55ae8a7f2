/*
 * An immutable holder of the three ProcessInfo values. The Builder's public fields are filled by
 * its callers and build copies them into a new instance.
 */
package unnamed;

/**
 * The value class of ProcessInfo (what AutoValue generates for it), built through its Builder.
 */
public final class ProcessInfoImpl extends ProcessInfo {
    private final int importance;
    private final String processName;
    private final long timestamp;

    ProcessInfoImpl(int importance, String processName, long timestamp) {
        this.importance = importance;
        this.processName = processName;
        this.timestamp = timestamp;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    public String getProcessName() {
        return processName;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public static final class Builder extends ProcessInfo.Builder {
        public int importance;
        public String processName;
        public long timestamp;

        /**
         * Fields never set keep Java's defaults: importance and timestamp 0, processName null.
         */
        public ProcessInfo build() {
            return new ProcessInfoImpl(importance, processName, timestamp);
        }
    }
}
