/*
 * Carries one public boolean that is true for every instance.
 */
package unnamed;

public final class EnabledFlag {
    public final boolean enabled = true;
}
