/*
 * Immutable pair of a NamedIntValue and an enabled flag.
 */
package unnamed;

public final class TaggedConfig {

    public final boolean enabled;
    public final NamedIntValue config;

    public TaggedConfig(NamedIntValue config, boolean enabled) {
        this.enabled = enabled;
        this.config = config;
    }
}
