/*
 * Runs one of three tasks, picked by kind, against target, whose type must match that kind or the
 * cast throws ClassCastException. Kind 0 returns true and deletes the marker file if it exists.
 * Otherwise it returns whether the first entry of a session set is known to muVar.j. Kind 1
 * returns a new kq3 built from the target's d, and any other kind calls into se3 and then always
 * throws.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.measurement.internal.zzav;

import java.io.File;
import java.util.NavigableSet;
import java.util.concurrent.Callable;

public final class CrashMarkerCheck implements Callable {

    /** Selects which task {@link #call()} runs for {@link #target}. */
    public final int kind;

    public final Object target;

    public CrashMarkerCheck(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        boolean result = true;
        String sessionId = null;
        switch (kind) {
            case 0:
                // Consumes the crash marker left by a previous run; without one, asks whether the
                // newest open session has crash data.
                mu muVar = ((su) this.target).g;
                CrashMarker marker = muVar.c;
                ha0 store = (ha0) marker.o;
                String markerName = (String) marker.n;
                // The marker file sits in directory store.c under the name held in marker.n.
                if (new File(store.c, markerName).exists()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }
                    ha0 ha0Var = (ha0) marker.o;
                    new File(ha0Var.c, markerName).delete();
                } else {
                    NavigableSet c = muVar.m.b.c();
                    if (!c.isEmpty()) {
                        sessionId = (String) c.first();
                    }
                    // An empty set leaves sessionId null, so the result is false.
                    if (sessionId == null || !muVar.j.hasSession(sessionId)) {
                        result = false;
                    }
                }
                return Boolean.valueOf(result);
            case 1:
                return new kq3(((c83) this.target).d);
            default:
                se3 se3Var = (se3) this.target;
                se3Var.a.d();
                xg3 xg3Var = se3Var.a.t;
                mk3.H(xg3Var);
                xg3Var.h();
                // The calls above still run before this throw.
                throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * Only the se3 is kept; zzavVar and str are not stored, and kind 2 routes call() to the
     * default branch.
     */
    public CrashMarkerCheck(se3 se3Var, zzav zzavVar, String str) {
        this.kind = 2;
        this.target = se3Var;
    }
}
