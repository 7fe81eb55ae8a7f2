/*
 * A queued measurement task whose behaviour is chosen by mode, with two untyped arguments whose
 * meaning depends on that mode. In mode 0, arg1 is a Context and arg2 a Bundle. execute then loads
 * the measurement dynamite module, stores the created API on the shared host, and initializes it
 * with version data and this task's timestamp. In any other mode, arg1 is a String and arg2 the
 * ScreenListener that receives the max-user-properties answer. cancel completes that listener with
 * null only when the mode is 1.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzcl;

public final class MeasurementTask2 extends BaseTask {
    public final Object arg1;
    public final Object arg2;
    public final MeasurementHost appMeasurement;
    public final int mode;

    public MeasurementTask2(MeasurementHost measurementService, Object arg1, Object arg2, int mode) {
        super(measurementService, true);
        this.mode = mode;
        this.appMeasurement = measurementService;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    // Mode 0 connects to the measurement dynamite module; any other mode queries the max user properties.
    @Override // unnamed.BaseTask
    public final void execute() {
        switch (mode) {
            case 0:
                try {
                    // A null context throws here and is caught by the outer catch, which logs it
                    // through the host.
                    Preconditions.checkNotNull((Context) this.arg1);
                    MeasurementHost measurementService = this.appMeasurement;
                    Context context = (Context) this.arg1;
                    try {
                        DynamiteModule module = DynamiteModule.load(context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION_NO_FORCE_STAGING, "com.google.android.gms.measurement.dynamite");
                        measurementService.measurementApi = MeasurementApiStub.asInterface(module.instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
                    } catch (DynamiteModule.LoadingException e) {
                        // A load failure is logged through the host and clears measurementApi
                        // instead of propagating.
                        measurementService.logException(e, true, false);
                        measurementService.measurementApi = null;
                    }
                    // Without an API instance, the task only warns and skips initialization.
                    if (measurementService.measurementApi == null) {
                        Log.w("FA", "Failed to connect to measurement client.");
                        return;
                    }
                    int a = DynamiteModule.getLocalVersion((Context) this.arg1, "com.google.android.gms.measurement.dynamite");
                    int d = DynamiteModule.zza((Context) this.arg1, "com.google.android.gms.measurement.dynamite", false);
                    // The larger of the two version numbers is passed, and d < a is passed as a
                    // flag. For example, a = 5 and d = 3 give max 5 and flag true.
                    int max = Math.max(a, d);
                    zzcl params = new zzcl(61000L, max, d < a, null, null, null, (Bundle) this.arg2, ContextInfo.describe((Context) this.arg1));
                    MeasurementApi measurementApi = this.appMeasurement.measurementApi;
                    Preconditions.checkNotNull(measurementApi);
                    Context context1 = (Context) this.arg1;
                    // The Context goes across wrapped in an ObjectWrapper, along with the
                    // timestamp field inherited from BaseTask.
                    measurementApi.initialize(ObjectWrapper.wrap(context1), params, this.timestamp);
                    return;
                } catch (Exception e2) {
                    MeasurementHost measurementService2 = this.appMeasurement;
                    measurementService2.logException(e2, true, false);
                    return;
                }
            default:
                // This branch has no catch, so a missing API or a failing call propagates to
                // whoever runs the task.
                MeasurementApi measurementApi2 = this.appMeasurement.measurementApi;
                Preconditions.checkNotNull(measurementApi2);
                measurementApi2.getMaxUserProperties((String) this.arg1, (ScreenListener) this.arg2);
                return;
        }
    }

    @Override // unnamed.BaseTask
    public void cancel() {
        // Only mode 1 completes the listener on cancel. Every other mode, including other non-zero
        // modes that also reach execute's default branch, does nothing.
        switch (mode) {
            case 1:
                ((ScreenListener) this.arg2).setResult(null);
                return;
            default:
                return;
        }
    }
}
