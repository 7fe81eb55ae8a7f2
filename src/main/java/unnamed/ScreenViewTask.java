/*
 * Records a screen view. It builds a "screen_view" event bundle from the parameters and passes it,
 * with the current screen, the previous screen and the timestamp, to the tracker's switchEntry.
 */
package unnamed;

import android.os.Bundle;

public final class ScreenViewTask implements Runnable
{
    public final Bundle params;
    public final StreamEntry screen;
    public final StreamEntry previousScreen;
    public final long timestamp;
    public final EntryTracker tracker;
    
    public ScreenViewTask(final EntryTracker tracker, final Bundle params, final StreamEntry screen, final StreamEntry previousScreen, final long timestamp) {
        this.tracker = tracker;
        this.params = params;
        this.screen = screen;
        this.previousScreen = previousScreen;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void run() {
        // Both keys are removed from the caller's own Bundle before the event bundle is built, so
        // they are not sent as event parameters.
        this.params.remove("screen_name");
        this.params.remove("screen_class");
        final EntryTracker tracker = this.tracker;
        final HelperUtils helperUtils = tracker.service.utils;
        // The helper must be initialized before it can build the bundle.
        AppContext.checkInitialized(helperUtils);
        final Bundle bundle = helperUtils.createEventBundle(null, "screen_view", this.params, null, false);
        // The final true is passed on to switchEntry along with the bundle.
        tracker.switchEntry(this.screen, this.previousScreen, this.timestamp, true, bundle);
    }
}
