package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** The parameters of a measurement event (EventSnapshot), kept as a bundle of their own. */
public final class zzat {
    public final Bundle params;

    public zzat(Bundle params) {
        this.params = params;
    }

    /** A copy of the parameters. */
    public final Bundle o() {
        return new Bundle(params);
    }
}
