package unnamed;

/** The measurement's config flags, as ConfigFlagsSingleton hands them out. */
public interface ConfigFlags {
}
