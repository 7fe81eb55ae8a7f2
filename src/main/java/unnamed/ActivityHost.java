package unnamed;

/** The measurement client's activity callbacks: the client whose API they report activities to. */
public class ActivityHost {
    public final MeasurementHost app;

    public ActivityHost(MeasurementHost app) {
        this.app = app;
    }
}
