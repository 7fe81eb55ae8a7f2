package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** The app a call to the measurement service is made for (its app id, m). */
public final class zzp implements Parcelable {
    public final String m;

    public zzp(String appId) {
        this.m = appId;
    }

    public static final Creator<zzp> CREATOR = new Creator<zzp>() {
        @Override
        public zzp createFromParcel(Parcel in) {
            return new zzp(in.readString());
        }

        @Override
        public zzp[] newArray(int size) {
            return new zzp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(m);
    }
}
