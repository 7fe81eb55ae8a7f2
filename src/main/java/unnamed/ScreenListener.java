package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Receives the answer of a measurement call as a bundle (null when the call couldn't be made); a
 * caller can wait a given time for it. It is a binder, so the measurement module can answer through it
 * (transaction 1 carries the bundle).
 */
public class ScreenListener extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IBundleReceiver";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        onResult(data.readBundle(getClass().getClassLoader()));
        reply.writeNoException();
        return true;
    }

    public final void setResult(Bundle result) {
        onResult(result);
    }

    /** The answer's value (under "r"), when it is of the given type. */
    public static Object cast(Bundle bundle, Class<?> type) {
        Object value = bundle == null ? null : bundle.get("r");
        return type.isInstance(value) ? value : null;
    }

    public Bundle result;
    public boolean received;

    public synchronized void onResult(Bundle result) {
        this.result = result;
        this.received = true;
        notifyAll();
    }

    /** The answer, or null when none came within the time. */
    public final synchronized Bundle await(long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            for (long left = millis; !received && left > 0; left = end - System.currentTimeMillis()) {
                wait(left);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
