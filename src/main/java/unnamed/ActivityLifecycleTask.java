/*
 * Defers one of three measurement calls until the task runs: reporting an activity pause,
 * reporting an activity stop, or asking for the current screen name. The kind field, fixed by the
 * constructor, decides how execute casts owner and target, so kind and constructor must agree. The
 * pause and stop calls pass the base task's timestamp.
 */
package unnamed;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Activity;

public final class ActivityLifecycleTask extends BaseTask {
    public final Object owner;
    public final Object target;
    public final int kind;

    /**
     * Meant for kind 0 (pause) or 1 (stop). Only those cases cast owner to ActivityHost and target
     * to Activity.
     */
    public ActivityLifecycleTask(ActivityHost owner, Activity activity, int kind) {
        super(owner.app, true);
        this.kind = kind;
        this.owner = owner;
        this.target = activity;
    }

    /**
     * Always sets kind 2, so execute takes the default branch and cancel can answer the screen
     * listener.
     */
    public ActivityLifecycleTask(MeasurementHost owner, ScreenListener screenListener) {
        super(owner, true);
        kind = 2;
        this.owner = owner;
        target = screenListener;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                MeasurementApi measurementApi = ((ActivityHost) owner).app.measurementApi;
                Preconditions.checkNotNull(measurementApi);
                measurementApi.onActivityPaused(ObjectWrapper.wrap((Activity) target), timestamp);
                break;
            }
            case 1: {
                MeasurementApi measurementApi = ((ActivityHost) owner).app.measurementApi;
                Preconditions.checkNotNull(measurementApi);
                measurementApi.onActivityStopped(ObjectWrapper.wrap((Activity) target), timestamp);
                break;
            }
            default: {
                MeasurementApi measurementApi = ((MeasurementHost) owner).measurementApi;
                Preconditions.checkNotNull(measurementApi);
                measurementApi.getCurrentScreenName((ScreenListener) target);
                break;
            }
        }
    }

    /**
     * Only the screen-name kind has a listener waiting. Cancelling it hands that listener a null
     * result, while pause and stop tasks are dropped with no call.
     */
    @Override
    public void cancel() {
        switch (kind) {
            case 2:
                ((ScreenListener) target).onResult(null);
                break;
        }
    }
}
