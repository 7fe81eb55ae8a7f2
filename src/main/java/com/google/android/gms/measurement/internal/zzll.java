/*
 * Parcels a user property as timestamp, value, name and origin. It can also be built from a
 * StoredUserProperty by copying those four fields. The value is an Object, so it goes through
 * writeValue and readValue, which store a type tag ahead of the data. A Long, Double, String or
 * null therefore comes back as the same type.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StoredUserProperty;

/** A user property as the measurement service sends it: its name, value, origin and when it was set. */
public final class zzll implements Parcelable {
    public final long timestamp;
    public final Object value;
    public final String name;
    public final String origin;

    public zzll(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }

    public zzll(StoredUserProperty property) {
        this(property.timestamp, property.value, property.name, property.origin);
    }

    public static final Creator<zzll> CREATOR = new Creator<zzll>() {
        @Override
        public zzll createFromParcel(Parcel in) {
            // The reads must keep writeToParcel's order: the timestamp first, then the tagged
            // value, then the two strings.
            return new zzll(in.readLong(), in.readValue(zzll.class.getClassLoader()), in.readString(), in.readString());
        }

        @Override
        public zzll[] newArray(int size) {
            return new zzll[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(timestamp);
        out.writeValue(value);
        out.writeString(name);
        out.writeString(origin);
    }
}
