package unnamed;

/** A user property as the measurement service keeps it for an app. */
public final class StoredUserProperty {
    public final String appId;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public StoredUserProperty(String appId, String origin, String name, long timestamp, Object value) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
