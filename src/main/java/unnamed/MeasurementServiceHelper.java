package unnamed;

/** The local measurement service's helper: the service it works for (its MeasurementServiceCallbacks) and the measurement logger. */
public final class MeasurementServiceHelper {
    public final Object delegate;
    public final Analytics analytics;

    public MeasurementServiceHelper(MeasurementServiceCallbacks delegate, Analytics analytics) {
        this.delegate = delegate;
        this.analytics = analytics;
    }

    public final Analytics getAnalytics() {
        return analytics;
    }
}
