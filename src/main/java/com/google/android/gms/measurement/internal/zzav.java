package com.google.android.gms.measurement.internal;

/** A measurement event as EventSnapshot makes and reads it: name, parameters, origin and time. */
public final class zzav {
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
}
