package unnamed;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import sky.com.hmc.troubleshoot.networkscanner.NetworkDevice;

/**
 * Pings every IPv4 address from rangeStart to rangeEnd (as numbers) on threadCount threads, the
 * device's own address (startIp) first, and reports each host that answers, with its round-trip
 * time, and the progress to owner while it is alive. gatewayIp is the router's address; it is
 * reported as device type 0. elapsedMs is how long the scan took.
 */
public final class NetworkScanTask extends AsyncTask<Void, Object, Void> {
    public WeakReference<NetworkScan.ProgressListener> owner;
    public PingConfig pingConfig;
    public String gatewayIp;
    public int threadCount;
    public int progress;
    public long startIp;
    public long rangeStart;
    public long rangeEnd;
    public long elapsedMs;

    public static String toIp(long value) {
        return ((value >> 24) & 255) + "." + ((value >> 16) & 255) + "." + ((value >> 8) & 255) + "." + (value & 255);
    }

    @Override
    public final Void doInBackground(Void... params) {
        long started = SystemClock.elapsedRealtime();
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, threadCount));
        final long total = rangeEnd - rangeStart + 1;
        final int[] done = {0};
        submit(pool, startIp, total, done);
        for (long ip = rangeStart; ip <= rangeEnd && !isCancelled(); ip++) {
            if (ip != startIp) {
                submit(pool, ip, total, done);
            }
        }
        pool.shutdown();
        try {
            while (!isCancelled() && !pool.awaitTermination(200, TimeUnit.MILLISECONDS)) {
            }
        } catch (InterruptedException ignored) {
        }
        pool.shutdownNow();
        elapsedMs = SystemClock.elapsedRealtime() - started;
        return null;
    }

    public final void submit(ExecutorService pool, final long value, final long total, final int[] done) {
        pool.execute(() -> {
            if (isCancelled()) {
                return;
            }
            String ip = toIp(value);
            int rtt = pingConfig.ping(ip);
            NetworkDevice device = null;
            if (rtt >= 0) {
                device = new NetworkDevice();
                device.ipAddress = ip;
                device.pingTime = rtt;
                if (ip.equals(gatewayIp)) {
                    device.deviceType = 0;
                }
            }
            int percent;
            synchronized (done) {
                percent = (int) (++done[0] * 100 / Math.max(1, total));
            }
            publishProgress(percent, device);
        });
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        NetworkScan.ProgressListener listener = owner != null ? owner.get() : null;
        if (listener == null) {
            return;
        }
        progress = (Integer) values[0];
        if (values[1] != null) {
            listener.onDeviceFound((NetworkDevice) values[1]);
        }
        listener.onProgress(progress);
    }

    @Override
    public final void onPostExecute(Void result) {
        NetworkScan.ProgressListener listener = owner != null ? owner.get() : null;
        if (listener != null) {
            listener.resetProgress();
        }
    }

    @Override
    public final void onCancelled() {
        onPostExecute(null);
    }
}
