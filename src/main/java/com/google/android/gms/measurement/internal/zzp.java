package com.google.android.gms.measurement.internal;

/** The app a call to the measurement service is made for (its app id, m). */
public final class zzp {
    public final String m;

    public zzp(String appId) {
        this.m = appId;
    }
}
