package unnamed;

import sky.com.hmc.troubleshoot.networkscanner.NetworkDevice;

/** The local network scan (NetworkScanTask) and what it reports to its screen. */
public final class NetworkScan {
    public interface ProgressListener {
        /** A host answered the ping; called on the main thread. */
        void onDeviceFound(NetworkDevice device);

        /** Percentage of the range scanned. */
        void onProgress(int progress);

        /** The scan ended (or was cancelled). */
        void resetProgress();
    }
}
