package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.Bundle;

/** The parameters of a measurement event (EventSnapshot), kept as a bundle of their own. */
public final class zzat implements Parcelable {
    public final Bundle params;

    public zzat(Bundle params) {
        this.params = params;
    }

    /** A copy of the parameters. */
    public final Bundle o() {
        return new Bundle(params);
    }

    public static final Creator<zzat> CREATOR = new Creator<zzat>() {
        @Override
        public zzat createFromParcel(Parcel in) {
            return new zzat(in.readBundle(zzat.class.getClassLoader()));
        }

        @Override
        public zzat[] newArray(int size) {
            return new zzat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(params);
    }
}
