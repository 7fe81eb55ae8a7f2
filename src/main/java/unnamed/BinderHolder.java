package unnamed;

import android.os.IBinder;

public final class BinderHolder implements BinderInterface {
    /**
     * Unset until assigned, so asBinder() returns null before then.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
