/*
 * Holds a Context and two Storage references in final fields that only the constructor assigns.
 */
package unnamed;

import android.content.Context;

public final class ComponentHolder {
    public final Context context;
    public final Storage primaryStore;
    public final Storage secondaryStore;

    public ComponentHolder(Context context, Storage primaryStore, Storage secondaryStore) {
        super();
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
