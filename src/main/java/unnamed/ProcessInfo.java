/*
 * Value type describing a process by its importance, name and timestamp. newBuilder returns the
 * generated builder with the timestamp already set to 0.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ProcessInfo {
    public abstract int getImportance();

    public abstract String getProcessName();

    public abstract long getTimestamp();

    @AutoValue.Builder
    public abstract static class Builder {
    }

    public static ProcessInfoImpl.Builder newBuilder() {
        ProcessInfoImpl.Builder builder = new ProcessInfoImpl.Builder();
        // The timestamp defaults to 0, so callers may leave it unset.
        builder.timestamp = 0L;
        return builder;
    }
}
