/*
 * Equality and hash codes depend only on payload. label and subtitle are ignored, so two instances
 * that differ in both are still equal when their payloads are equal or both null.
 */
package unnamed;

import java.util.Objects;

public final class TaggedValue2 {
    public String label;
    public String subtitle;
    public Object payload;

    public TaggedValue2() {
    }

    // The int argument is accepted but not used.
    public TaggedValue2(int unused) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TaggedValue2 that = (TaggedValue2) obj;
        return Objects.equals(payload, that.payload);
    }

    @Override
    public int hashCode() {
        return Objects.hash(payload);
    }
}
