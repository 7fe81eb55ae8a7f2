package unnamed;

/**
 * Immutable pairing of an API source, its index and an api object.
 */
public final class ClientBinding {
    public final ApiManager manager;
    public final int index;
    public final com.google.android.gms.common.api.b api;

    public ClientBinding(ApiSource apiSource, int index, com.google.android.gms.common.api.b api) {
        this.manager = apiSource;
        this.index = index;
        this.api = api;
    }
}
