package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Asks the default receiver's API whether it answers, off the UI thread, then shows on the
 * troubleshooting screen whether it did and how long the answer took since the check began
 * ("-" when it did not answer).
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment.getActivity() != null) {
                    TroubleshootFragment.showResult(fragment.receptorReachable, reachable ? "" : "-");
                    TroubleshootFragment.showResult(fragment.receptorResponseTime, reachable ? elapsed + " ms" : "-");
                }
            }
        });
    }
}
