package unnamed;

/** An app id as the measurement logger writes it. */
public final class AppIdLogValue {
    public final String appId;

    public AppIdLogValue(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return appId;
    }
}
