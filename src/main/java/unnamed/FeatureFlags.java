package unnamed;

/** The measurement's feature flags, as FeatureFlagsSingleton and FeatureFlagsProvider hand them out. */
public interface FeatureFlags {
    /** Fetches the shared feature flags, so they are loaded before a flag is read. */
    static void load() {
        FeatureFlagsSingleton.logGetClass();
    }
}
