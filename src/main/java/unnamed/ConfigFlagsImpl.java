package unnamed;

/** The config flags ConfigFlagsSingleton builds and hands out. */
public final class ConfigFlagsImpl implements ConfigFlags {
}
