/*
 * Minimal IInterface that stores a binder with a descriptor string and returns that binder from
 * asBinder; the descriptor is only stored.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BinderInterface implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderInterface(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
