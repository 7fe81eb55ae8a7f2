/*
 * Groups a GoogleApiManager, an int index and a GoogleApi in final fields that the constructor
 * assigns once; the class has no behavior of its own.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class ClientBinding {
    public final GoogleApiManager manager;
    public final int index;
    public final GoogleApi api;

    public ClientBinding(GoogleApiManager apiSource, int index, GoogleApi api) {
        this.manager = apiSource;
        this.index = index;
        this.api = api;
    }
}
