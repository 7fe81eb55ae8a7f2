package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;

/** Play services' binder stub base under its R8 name: each transaction goes to a(code, in, out). */
public abstract class c73 extends zzb {
    public c73(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        return a(code, in, out);
    }

    public abstract boolean a(int code, Parcel in, Parcel out) throws RemoteException;
}
