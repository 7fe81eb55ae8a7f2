package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Checks whether the receptor's API answers (HmcApiClient.isReachable) and shows, on the main
 * thread, the outcome and the time taken since startTime on the troubleshooting screen. The
 * positive outcome shows the same text the screen's other found/activated rows show.
 */
public final class ReceptorPingTask implements Runnable {
    public final TroubleshootFragment fragment;
    public final HmcApiClient client;
    public final long startTime;

    public ReceptorPingTask(TroubleshootFragment fragment, HmcApiClient client, long startTime) {
        this.fragment = fragment;
        this.client = client;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        final boolean reachable = client.isReachable();
        final long elapsed = System.currentTimeMillis() - startTime;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.getActivity() == null) {
                return;
            }
            TroubleshootFragment.showResult(fragment.receptorReachable, reachable ? "" : "-");
            TroubleshootFragment.showResult(fragment.receptorResponseTime, reachable ? elapsed + " ms" : "-");
        });
    }
}
