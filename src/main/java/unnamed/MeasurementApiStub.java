/*
 * Each proxy call builds a request parcel that starts with the interface token and continues with
 * the arguments in parameter order. It then sends the parcel synchronously and checks the reply
 * for an exception sent back by the other side. The helpers listen, stringAt and activity cover
 * the layouts that several calls share. The remaining methods write their parcels by hand, and all
 * of them end in call().
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzcl;

/**
 * The measurement module's API over a binder: asInterface gives the local object when the binder is
 * in this process, else a Proxy that sends each call as a transaction (codes in MeasurementApi's
 * order, from 1). A failed transaction throws IllegalStateException, which the calling task logs.
 */
public final class MeasurementApiStub {
    /**
     * Written as the token on every request and used to look up a same-process implementation, so
     * it must match the service side exactly.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";

    public static MeasurementApi asInterface(IBinder binder) {
        // A null binder gives a null API rather than a proxy that would fail on its first call.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // queryLocalInterface returns an object only for an implementation in this process
        // registered under this descriptor; any other result, including an object of another type,
        // is wrapped in a Proxy.
        return local instanceof MeasurementApi ? (MeasurementApi) local : new Proxy(binder);
    }

    public static final class Proxy implements MeasurementApi {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        private static Parcel start() {
            Parcel data = Parcel.obtain();
            // The token must come first, because the receiving side checks it before reading any
            // argument.
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        private void call(int code, Parcel data) {
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes a two-way call, so this blocks until the reply arrives.
                remote.transact(code, data, reply, 0);
                // Runtime exceptions that readException rethrows from the remote side are not
                // caught here and reach the caller unwrapped; only RemoteException is turned into
                // IllegalStateException.
                reply.readException();
            } catch (RemoteException e) {
                throw new IllegalStateException("Measurement module call " + code + " failed", e);
            } finally {
                // Both parcels are recycled even when the call fails, so call() owns data and
                // callers must not use it afterwards.
                reply.recycle();
                data.recycle();
            }
        }

        private void listen(int code, ScreenListener listener, String... args) {
            Parcel data = start();
            for (String arg : args) {
                // For example, listen(6, l, origin, name) writes the token, origin, name and then
                // l's binder.
                data.writeString(arg);
            }
            // The listener always goes last, after any strings.
            data.writeStrongBinder(listener);
            call(code, data);
        }

        private void stringAt(int code, String value, long timestamp) {
            Parcel data = start();
            data.writeString(value);
            data.writeLong(timestamp);
            call(code, data);
        }

        private void activity(int code, IObjectWrapper activity, long timestamp) {
            Parcel data = start();
            // A null wrapper is sent as a null binder rather than failing.
            data.writeStrongBinder(activity == null ? null : activity.asBinder());
            data.writeLong(timestamp);
            call(code, data);
        }

        @Override
        public void initialize(IObjectWrapper context, zzcl params, long timestamp) {
            Parcel data = start();
            data.writeStrongBinder(context == null ? null : context.asBinder());
            // The 1 marks params as present ahead of its fields.
            data.writeInt(1);
            params.writeToParcel(data, 0);
            data.writeLong(timestamp);
            call(1, data);
        }

        @Override
        public void getMaxUserProperties(String origin, ScreenListener listener) {
            listen(2, listener, origin);
        }

        @Override
        public void getCurrentScreenClass(ScreenListener listener) {
            listen(3, listener);
        }

        @Override
        public void getCurrentScreenName(ScreenListener listener) {
            listen(4, listener);
        }

        @Override
        public void getCachedAppInstanceId(ScreenListener listener) {
            listen(5, listener);
        }

        @Override
        public void getConditionalUserProperties(String origin, String name, ScreenListener listener) {
            listen(6, listener, origin, name);
        }

        @Override
        public void clearConditionalUserProperty(String origin, String name, Bundle params) {
            Parcel data = start();
            data.writeString(origin);
            data.writeString(name);
            data.writeBundle(params);
            call(7, data);
        }

        @Override
        public void setUserProperty(String origin, String name, IObjectWrapper value, boolean enabled, long timestamp) {
            Parcel data = start();
            data.writeString(origin);
            data.writeString(name);
            data.writeStrongBinder(value == null ? null : value.asBinder());
            // The boolean is written as an int, 1 or 0.
            data.writeInt(enabled ? 1 : 0);
            data.writeLong(timestamp);
            call(8, data);
        }

        @Override
        public void onActivityStarted(IObjectWrapper activity, long timestamp) {
            activity(9, activity, timestamp);
        }

        @Override
        public void onActivityPaused(IObjectWrapper activity, long timestamp) {
            activity(10, activity, timestamp);
        }

        @Override
        public void onActivityStopped(IObjectWrapper activity, long timestamp) {
            activity(11, activity, timestamp);
        }

        @Override
        public void generateEventId(ScreenListener listener) {
            listen(12, listener);
        }

        @Override
        public void setSessionDuration(String value, long timestamp) {
            // Codes 13 and 15 share the same layout: a string followed by a long.
            stringAt(13, value, timestamp);
        }

        @Override
        public void getUserProperties(String origin, String name, boolean includeInternal, ScreenListener listener) {
            Parcel data = start();
            data.writeString(origin);
            data.writeString(name);
            // The flag is written between name and listener, so this call cannot use listen().
            data.writeInt(includeInternal ? 1 : 0);
            data.writeStrongBinder(listener);
            call(14, data);
        }

        @Override
        public void resetEventsEnabled(String origin, long timestamp) {
            stringAt(15, origin, timestamp);
        }

        @Override
        public void setConditionalUserProperty(Bundle property, long timestamp) {
            Parcel data = start();
            data.writeBundle(property);
            data.writeLong(timestamp);
            call(16, data);
        }
    }
}
