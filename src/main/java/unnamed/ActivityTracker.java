package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Tracks the app's activities for the measurement service: the engagement and session times and a delayed callback. */
public class ActivityTracker extends TrackerBase {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EngagementTracker engagement = new EngagementTracker(this);
    public final SessionTimer sessionTimer = new SessionTimer(this);
    public final DelayedCallbackHolder pendingCallback = new DelayedCallbackHolder(this);

    public ActivityTracker(TrackerContext service) {
        super(service);
    }
}
