package unnamed;

/**
 * The data-collection status a session reports: performance and crash-reporting states and the
 * session sampling rate (SessionEventEncoder writes it; SessionEvent is the speech SDK's event).
 */
public final class DataCollectionStatus {
    public final PerformanceData performance;
    public final PerformanceData crashlytics;
    public final double samplingRate;

    public DataCollectionStatus(PerformanceData performance, PerformanceData crashlytics, double samplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.samplingRate = samplingRate;
    }
}
