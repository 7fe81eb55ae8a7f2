package unnamed;

/** The measurement service's logger: the runtime's channels, and app ids as it writes them. */
public class MeasurementLogger extends Analytics {
    public static AppIdLogValue forAppId(String appId) {
        return appId == null ? null : new AppIdLogValue(appId);
    }
}
