/*
 * Binder client stub. Each method writes its arguments into a Parcel from obtainData in a fixed
 * order and sends it with transact under its own transaction code: 2, 4, 7 or 8. It then turns the
 * reply's strong binder into a RemoteObject through Stub.asInterface. The argument order and codes
 * must match what the remote side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class RemoteObjectProxy extends RemoteProxy {
    public RemoteObjectProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final RemoteObject getRemoteObject(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        // The reply is read before recycle, because a recycled Parcel must not be read.
        Parcel reply = transact(data, 4);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteObject createRemoteObject(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        // Differs from getRemoteObject only by this trailing wrapper and transaction code 8.
        ParcelUtils.writeInterface(data, objectWrapper2);
        Parcel reply = transact(data, 8);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteObject createRemoteObjectTimed(ObjectWrapper objectWrapper, String str, boolean z, long j) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, objectWrapper);
        data.writeString(str);
        // The boolean is sent as the int 1 or 0; for example, true with a long of 500 writes 1
        // then 500.
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = transact(data, 7);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteObject queryRemoteObject(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transact(data, 2);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
