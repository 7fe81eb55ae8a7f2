/*
 * BinderInterface subclass that only forwards a binder and a string to its parent's constructor.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceStub extends BinderInterface {
    public ServiceStub(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
