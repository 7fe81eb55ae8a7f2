/*
 * Runs a ping sweep as an AsyncTask. The owner sets the public fields before execute. onPreExecute
 * resets the listener. doInBackground queues one pool job per address, and each job publishes a
 * NetworkDevice, or null for no answer, after updating the shared progress field. onProgressUpdate
 * then forwards both to the listener on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import sky.com.hmc.troubleshoot.networkscanner.NetworkDevice;

/**
 * Pings every address from rangeStart to rangeEnd (IPv4 as numbers) on threadCount threads with
 * the system ping (pingConfig), and reports each host that answers, with its MAC from the ARP
 * table and the ping's time in ms, and the progress to the owner while it is still there. A cancelled scan stops at the
 * next address.
 */
public final class NetworkScanTask extends AsyncTask<Void, NetworkDevice, Void> {
    public int progress;
    public long startIp;
    public long rangeStart;
    public long rangeEnd;
    public long elapsedMs;
    public WeakReference<NetworkScan.ProgressListener> owner;
    public int threadCount;
    public String gatewayIp;
    public PingConfig pingConfig;

    static String dotted(long ip) {
        return (ip >> 24 & 255) + "." + (ip >> 16 & 255) + "." + (ip >> 8 & 255) + "." + (ip & 255);
    }

    @Override
    public final void onPreExecute() {
        NetworkScan.ProgressListener listener = owner.get();
        if (listener != null) {
            listener.resetProgress();
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        long started = System.currentTimeMillis();
        // The range is inclusive, so 10 to 20 gives 11 addresses.
        final long total = rangeEnd - rangeStart + 1;
        final AtomicInteger done = new AtomicInteger();
        // The wait is given to ping in whole seconds, never below 1. For example, 2500 ms gives
        // "-W 2" and 300 ms gives "-W 1".
        final String ping = "ping -c 1 -W " + Math.max(1, pingConfig.timeoutMs / 1000) + " "
                + (pingConfig.extraArgs != null ? pingConfig.extraArgs + " " : "");
        // At least one thread, even if threadCount is zero or negative.
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, threadCount));
        for (long ip = rangeStart; ip <= rangeEnd && !isCancelled(); ip++) {
            final String address = dotted(ip);
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    // Jobs queued before a cancel skip their ping.
                    if (isCancelled()) {
                        return;
                    }
                    String time = TopicSubscriptions.runCommand(ping, address, pingConfig.rttPattern.pattern());
                    // Done count over total, computed in long before the cast. For example, 127 of
                    // 254 gives 50.
                    progress = (int) (done.incrementAndGet() * 100 / total);
                    NetworkDevice device = null;
                    // A non-null time means the host answered. The time is truncated, so "12.7"
                    // becomes 12.
                    if (time != null) {
                        device = new NetworkDevice();
                        device.ipAddress = address;
                        device.macAddress = ArpMacAddressReader.getMacAddress(address);
                        device.pingTime = (int) Float.parseFloat(time);
                    }
                    // Null is published too, so progress still advances for silent addresses.
                    publishProgress(device);
                }
            });
        }
        pool.shutdown();
        try {
            // The wait is bounded by every address timing out in turn plus one minute. For
            // example, 254 × 1000 + 60000 gives 314000 ms.
            pool.awaitTermination(total * Math.max(1, pingConfig.timeoutMs) + 60000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Interrupts the running pings if this thread is interrupted while waiting.
            pool.shutdownNow();
        }
        elapsedMs = System.currentTimeMillis() - started;
        return null;
    }

    @Override
    public final void onProgressUpdate(NetworkDevice... devices) {
        NetworkScan.ProgressListener listener = owner.get();
        // The weak reference lets the owner be collected. Once it is gone, updates are dropped.
        if (listener == null) {
            return;
        }
        if (devices[0] != null) {
            listener.onDeviceFound(devices[0]);
        }
        listener.onProgress(progress);
    }
}
