package unnamed;

/**
 * Whether an SDK collects data, as a DataCollectionStatus reports it for performance and crash reporting.
 */
public enum PerformanceData {
    COLLECTION_UNKNOWN,
    COLLECTION_SDK_NOT_INSTALLED,
    COLLECTION_ENABLED,
    COLLECTION_DISABLED,
    COLLECTION_DISABLED_REMOTE,
    COLLECTION_SAMPLED
}
