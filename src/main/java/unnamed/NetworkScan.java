package unnamed;

import sky.com.hmc.troubleshoot.networkscanner.NetworkDevice;

/** The subnet scan of the troubleshooting screen, as NetworkScanTask reports it. */
public final class NetworkScan {

    /** Told of each host that answers and of the scan's progress (0 to 100). */
    public interface ProgressListener {
        void onDeviceFound(NetworkDevice device);

        void onProgress(int progress);

        void resetProgress();
    }
}
