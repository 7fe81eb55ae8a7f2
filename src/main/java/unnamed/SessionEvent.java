package unnamed;

/**
 * The data-collection status a session reports: performance and crash-reporting states and the session
 * sampling rate (SessionEventEncoder writes it).
 */
public final class SessionEvent {
    public final PerformanceData performance;
    public final PerformanceData crashlytics;
    public final double samplingRate;

    public SessionEvent(PerformanceData performance, PerformanceData crashlytics, double samplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.samplingRate = samplingRate;
    }
}
