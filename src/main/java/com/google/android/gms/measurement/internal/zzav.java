/*
 * Parcels an event as its name, its parameters, its origin and its timestamp, in that order. The
 * parameters are written inline by zzat.writeToParcel rather than as a nested Parcelable, and
 * CREATOR reads them with zzat.CREATOR at the same position.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** A measurement event as EventSnapshot makes and reads it: name, parameters, origin and time. */
public final class zzav implements Parcelable {
    public final String m;
    public final zzat n;
    public final String o;
    public final long p;

    public zzav(String name, zzat params, String origin, long timestamp) {
        this.m = name;
        this.n = params;
        this.o = origin;
        this.p = timestamp;
    }

    public static final Creator<zzav> CREATOR = new Creator<zzav>() {
        @Override
        public zzav createFromParcel(Parcel in) {
            return new zzav(in.readString(), zzat.CREATOR.createFromParcel(in), in.readString(), in.readLong());
        }

        @Override
        public zzav[] newArray(int size) {
            return new zzav[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(m);
        // No null marker is written here, so n must not be null; a null n throws
        // NullPointerException.
        n.writeToParcel(out, flags);
        out.writeString(o);
        out.writeLong(p);
    }
}
