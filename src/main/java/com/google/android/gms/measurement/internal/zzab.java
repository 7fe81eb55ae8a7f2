package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** A conditional user property sent to or read from the measurement service: its app id and values. */
public final class zzab {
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
}
