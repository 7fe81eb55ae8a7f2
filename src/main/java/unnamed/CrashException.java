/*
 * Immutable value for one exception in a crash report: its type, an optional reason, the stack
 * frames, an optional cause exception and an overflow count. Equality and hashing read other
 * objects through the parent type's getters, so it matches any implementation that holds the same
 * values.
 */
package unnamed;

import java.util.List;

public final class CrashException extends CrashReport.Session.Event.Application.Execution.Exception {
    public final String type;
    public final String reason;
    public final List frames;
    public final CrashReport.Session.Event.Application.Execution.Exception causedBy;
    public final int overflowCount;

    /**
     * type and frames must not be null, because equals and hashCode dereference them. reason and
     * causedBy may be null.
     */
    public CrashException(String type, String reason, List frames,
                                       CrashReport.Session.Event.Application.Execution.Exception causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final CrashReport.Session.Event.Application.Execution.Exception getCausedBy() {
        return causedBy;
    }

    @Override
    public final List getFrames() {
        return frames;
    }

    @Override
    public final int getOverflowCount() {
        return overflowCount;
    }

    @Override
    public final String getReason() {
        return reason;
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        // Tests against the abstract type rather than this class, so values from other
        // implementations compare by content. causedBy is compared with its own equals, which
        // walks down the cause chain.
        if (other instanceof CrashReport.Session.Event.Application.Execution.Exception) {
            CrashReport.Session.Event.Application.Execution.Exception exception =
                    (CrashReport.Session.Event.Application.Execution.Exception) other;
            return type.equals(exception.getType())
                    && (reason == null ? exception.getReason() == null : reason.equals(exception.getReason()))
                    && frames.equals(exception.getFrames())
                    && (causedBy == null ? exception.getCausedBy() == null : causedBy.equals(exception.getCausedBy()))
                    && overflowCount == exception.getOverflowCount();
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, then for each field in a fixed order multiplies by the prime 1000003 and
        // XORs in that field's hash, with null counting as 0. Field order therefore matters, and
        // equal objects hash alike.
        int h = 1;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (reason == null) ? 0 : reason.hashCode();
        h *= 1000003;
        h ^= frames.hashCode();
        h *= 1000003;
        h ^= (causedBy == null) ? 0 : causedBy.hashCode();
        h *= 1000003;
        h ^= overflowCount;
        return h;
    }

    @Override
    public final String toString() {
        final StringBuilder out = new StringBuilder();
        out.append("Exception{type=");
        out.append(type);
        out.append(", reason=");
        out.append(reason);
        out.append(", frames=");
        out.append(frames);
        out.append(", causedBy=");
        out.append(causedBy);
        out.append(", overflowCount=");
        out.append(overflowCount);
        out.append("}");
        return out.toString();
    }
}
