/*
 * Immutable pair of a rollout id and a variant id, exposed through the a() and b() accessors of
 * its parent type. equals accepts any instance of the parent type and compares through those
 * accessors, so it can match other implementations. Both ids must be non-null, because equals,
 * hashCode and the accessor comparison call methods on them.
 */
package unnamed;

public final class RolloutVariant extends xu.e.d.e_2.b {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public final String a() {
        return this.rolloutId;
    }

    @Override
    public final String b() {
        return this.variantId;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any other type, and null, is not equal.
        if (!(object instanceof xu.e.d.e_2.b)) {
            return false;
        }
        xu.e.d.e_2.b rolloutVariantInfo = (xu.e.d.e_2.b) object;
        if (this.rolloutId.equals(rolloutVariantInfo.a())) {
            if (this.variantId.equals(rolloutVariantInfo.b())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The rolloutId hash is mixed with the constant and multiplied by it before the variantId
        // hash is XORed in, so swapping the two ids usually changes the result; int overflow wraps
        // silently.
        return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RolloutVariant{rolloutId=");
        stringBuilder.append(this.rolloutId);
        stringBuilder.append(", variantId=");
        stringBuilder.append(this.variantId);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
