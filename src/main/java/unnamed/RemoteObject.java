package unnamed;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The object a dynamite loader returns (Play services' IObjectWrapper): the remote object behind a binder. */
public interface RemoteObject extends IObjectWrapper {
    final class Stub {
        public static RemoteObject asInterface(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
