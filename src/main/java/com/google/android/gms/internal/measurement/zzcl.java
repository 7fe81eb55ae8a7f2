/*
 * Carries the measurement module's start-up values across a Parcel. writeToParcel writes the eight
 * fields in the order they are declared, and CREATOR reads them back in that same order into the
 * constructor. The boolean travels as an int, 1 or 0. The bundle is read with this class's class
 * loader.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the measurement module is initialized with: the client's version, the module's version and
 * whether a newer one is installed locally, three optional strings, the app's parameters and a
 * description of the app; written field by field.
 */
public final class zzcl implements Parcelable {
    public final long clientVersion;
    public final long moduleVersion;
    public final boolean localIsNewer;
    public final String first;
    public final String second;
    public final String third;
    public final Bundle params;
    public final String appInfo;

    public zzcl(long clientVersion, long moduleVersion, boolean localIsNewer, String first, String second, String third,
            Bundle params, String appInfo) {
        this.clientVersion = clientVersion;
        this.moduleVersion = moduleVersion;
        this.localIsNewer = localIsNewer;
        this.first = first;
        this.second = second;
        this.third = third;
        this.params = params;
        this.appInfo = appInfo;
    }

    public static final Creator<zzcl> CREATOR = new Creator<zzcl>() {
        @Override
        public zzcl createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the reads line up with the write
            // order in writeToParcel. Moving a read or a write on either side shifts every later
            // field. Any non-zero int reads back as true.
            return new zzcl(in.readLong(), in.readLong(), in.readInt() != 0, in.readString(), in.readString(),
                    in.readString(), in.readBundle(zzcl.class.getClassLoader()), in.readString());
        }

        @Override
        public zzcl[] newArray(int size) {
            return new zzcl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(clientVersion);
        out.writeLong(moduleVersion);
        out.writeInt(localIsNewer ? 1 : 0);
        out.writeString(first);
        out.writeString(second);
        out.writeString(third);
        // writeBundle accepts a null params, and readBundle then gives null back at the same
        // position.
        out.writeBundle(params);
        out.writeString(appInfo);
    }
}
