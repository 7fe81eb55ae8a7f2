package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzll;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

/**
 * The measurement service's binder proxy: each call is a transaction with the codes and argument
 * order that MeasurementServiceStub reads (a parcelable as a presence flag, then its fields).
 */
public final class MeasurementServiceProxy implements MeasurementServiceInterface, IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";
    public final IBinder remote;

    public MeasurementServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private static void write(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    /** Sends data under code and returns the reply, its exception read; the caller recycles both. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Override
    public void logEvent(zzav event, zzp app) throws RemoteException {
        Parcel data = start();
        write(data, event);
        write(data, app);
        call(1, data).recycle();
    }

    @Override
    public byte[] sendEvent(zzav event, String packageName) throws RemoteException {
        Parcel data = start();
        write(data, event);
        data.writeString(packageName);
        Parcel reply = call(9, data);
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public void setCurrentScreen(long time, String label, String source, String packageName) throws RemoteException {
        Parcel data = start();
        data.writeLong(time);
        data.writeString(label);
        data.writeString(source);
        data.writeString(packageName);
        call(10, data).recycle();
    }

    @Override
    public void addConditionalProperty(zzab property, zzp app) throws RemoteException {
        Parcel data = start();
        write(data, property);
        write(data, app);
        call(12, data).recycle();
    }

    @Override
    public List<zzab> getConditionalUserProperties(String origin, String namePrefix, zzp app) throws RemoteException {
        Parcel data = start();
        data.writeString(origin);
        data.writeString(namePrefix);
        write(data, app);
        Parcel reply = call(16, data);
        List<zzab> list = reply.createTypedArrayList(zzab.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public List getUserProperties(String origin, String namePrefix, boolean includeInternal, zzp app) throws RemoteException {
        Parcel data = start();
        data.writeString(origin);
        data.writeString(namePrefix);
        data.writeInt(includeInternal ? 1 : 0);
        write(data, app);
        return readUserProperties(call(14, data));
    }

    @Override
    public List getUserProperties(String appId, String origin, String namePrefix, boolean includeInternal) throws RemoteException {
        Parcel data = start();
        data.writeString(appId);
        data.writeString(origin);
        data.writeString(namePrefix);
        data.writeInt(includeInternal ? 1 : 0);
        return readUserProperties(call(15, data));
    }

    private static List readUserProperties(Parcel reply) {
        List<zzll> list = reply.createTypedArrayList(zzll.CREATOR);
        reply.recycle();
        return list;
    }
}
