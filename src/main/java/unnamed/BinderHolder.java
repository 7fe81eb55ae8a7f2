/*
 * Wraps an IBinder as an IInterface: asBinder returns whatever the public binder field holds at
 * call time, which is null until it is assigned.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
