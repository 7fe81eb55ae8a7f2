package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

/** Play services' binder proxy base (basement's zza): a data parcel under the interface's token, sent under a code. */
public class RemoteProxy extends zza {
    public RemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public final Parcel obtainData() {
        return zza();
    }

    public final Parcel transact(Parcel data, int code) throws RemoteException {
        return zzB(code, data);
    }
}
