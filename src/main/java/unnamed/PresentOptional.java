/*
 * Optional-style value that always holds a reference: b() reports presence as true and a() returns
 * the held object.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class PresentOptional extends ag3 {
    public final Object reference;

    /**
     * reference must be non-null, since equals, hashCode and toString call methods on it.
     */
    public PresentOptional(Object reference) {
        this.reference = reference;
    }

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public final Object a() {
        return reference;
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object instanceof PresentOptional) {
            PresentOptional other = (PresentOptional) object;
            // Equal exactly when the held references are equal; any other type is unequal.
            return reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed constant plus the reference's hash, so equal references give equal hashes.
        return 0x598df91c + reference.hashCode();
    }

    @Override
    public final String toString() {
        String string = reference.toString();
        // 13 covers the 12 characters of "Optional.of(" plus ")". For example, "abc" gives
        // "Optional.of(abc)", which is 16 characters, matching the 3 + 13 capacity.
        return new StringBuilder(string.length() + 13)
                .append("Optional.of(")
                .append(string)
                .append(")")
                .toString();
    }
}
