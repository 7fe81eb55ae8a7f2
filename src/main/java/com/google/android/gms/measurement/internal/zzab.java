package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.Bundle;

/** A conditional user property sent to or read from the measurement service: its app id and values. */
public final class zzab implements Parcelable {
    public final String m;
    public final Bundle values;

    public zzab(String appId, Bundle values) {
        this.m = appId;
        this.values = values;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle(values);
        bundle.putString("app_id", m);
        return bundle;
    }

    public static final Creator<zzab> CREATOR = new Creator<zzab>() {
        @Override
        public zzab createFromParcel(Parcel in) {
            return new zzab(in.readString(), in.readBundle(zzab.class.getClassLoader()));
        }

        @Override
        public zzab[] newArray(int size) {
            return new zzab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(m);
        out.writeBundle(values);
    }

    /** A copy of the property, with values of its own. */
    public zzab(zzab other) {
        this(other.m, new Bundle(other.values));
    }
}
