/*
 * Key made of three strings, any of which may be null, for hash-based maps and sets; a null field
 * equals only another null field.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

public final class ThreeStringKey {
    public final String first;
    public final String second;
    public final String third;

    public ThreeStringKey(final String first, final String second, final String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj != null && ThreeStringKey.class == obj.getClass()) {
                final ThreeStringKey that = (ThreeStringKey) obj;
                // Fields are compared in order with null-aware equality, e.g. (null, "x", "y")
                // equals another (null, "x", "y").
                return !Util.areEqual(this.first, that.first) ? false
                        : (!Util.areEqual(this.second, that.second) ? false
                                : Util.areEqual(this.third, that.third));
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        // Computes (h1 * 31 + h2) * 31 + h3, with 0 for a null field, matching equals so equal
        // keys hash alike. E.g. ("a", null, null) gives 97 * 961 = 93217.
        int result = this.first != null ? this.first.hashCode() : 0;
        result = result * 31 + (this.second != null ? this.second.hashCode() : 0);
        result = result * 31 + (this.third != null ? this.third.hashCode() : 0);
        return result;
    }
}
