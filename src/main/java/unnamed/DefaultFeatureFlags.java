package unnamed;

/** The feature flags the providers build and hand out. */
public final class DefaultFeatureFlags implements FeatureFlags {
}
