/*
 * Declares an availability check and an empty nested listener interface.
 */
package unnamed;

public final class FeatureCheck
{
    public final boolean isAvailable() {
        throw null;
    }

    public interface FeatureListener
    {
    }
}
