/*
 * Screen that lists devices found on the local Wi-Fi network. When the view is created, it binds a
 * list adapter to the devices list. Then it either shows an error banner when Wi-Fi is down, or
 * works out the local IPv4 address, prefix length and gateway, computes the host range and starts
 * a NetworkScanTask. The task holds the fragment weakly, and the ProgressListener callbacks add
 * found devices to the shared list and drive the progress bar. A running scan is cancelled before
 * a new one starts and again when the fragment pauses.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Pattern;

import sky.com.hmc.troubleshoot.networkscanner.NetworkDevice;

public class NetworkDevicesFragment extends BaseActionFragment implements NetworkScan.ProgressListener {

    /**
     * The adapter uses this list as its items, so additions here appear after
     * notifyDataSetChanged.
     */
    public final ArrayList devices = new ArrayList<>();
    /**
     * Holds the scan in progress, if any. It is replaced on each new scan and cleared in onPause.
     */
    public NetworkScanTask scanTask;
    public NetworkDeviceAdapter deviceAdapter;
    public ProgressBar progressBar;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Integer cidr = 24;
        String gateway = "0.0.0.0";
        String localAddr = "0.0.0.0";
        String deviceName = null;

        super.onViewCreated(view, bundle);
        progressBar = (ProgressBar) view.findViewById(sky.com.R.id.progress);
        ArrayList list = this.devices;
        int[] layoutRes = {sky.com.R.layout.item_list_network_device};
        deviceAdapter = new NetworkDeviceAdapter(null, null, null, 0, layoutRes);
        deviceAdapter.localIp = null;
        // The adapter reads this same list, which onDeviceFound later appends to.
        deviceAdapter.items = list;
        deviceAdapter.initialize();

        ((ListView) view.findViewById(sky.com.R.id.list)).setAdapter(this.deviceAdapter);
        // Without Wi-Fi no scan starts; the banner is shown instead and the progress bar is left
        // alone.
        if (!DialogToastUtil.isWifiConnected(getContext())) {
            FragmentActivity activity = getActivity();
            MessageBanner.Builder banner = new MessageBanner.Builder(activity);
            banner.title = "Error";
            banner.body = getString(sky.com.R.string.wifiout_toast);
            banner.showClose = false;
            banner.closeButtonSet = true;
            banner.addButton("Aceptar");
            banner.listener = new StringUtil(17);
            banner.host = new ActivityWrapper(this);
            banner.build().show();
        } else {
            progressBar.setProgress(0);
            // A previous scan is cancelled before being replaced, so it does not keep running next
            // to the new one.
            AsyncTask runningTask = this.scanTask;
            if (runningTask != null) {
                runningTask.cancel(true);
            }

            Context context = getActivity();

            // Find the first interface with a non-loopback IPv4 address
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface iface = interfaces.nextElement();
                    // deviceName ends up as the interface that supplied an address. If none did,
                    // it is the last interface enumerated, and it is the name passed to the ip and
                    // ifconfig commands below.
                    deviceName = iface.getName();

                    Enumeration<InetAddress> addresses = iface.getInetAddresses();
                    // This is reset for each interface, so the check after the inner loop only
                    // sees an address taken from the current interface.
                    localAddr = "0.0.0.0";
                    while (addresses.hasMoreElements()) {
                        InetAddress addr = addresses.nextElement();
                        if (addr.isLoopbackAddress()) {
                            continue;
                        }
                        // IPv6 addresses are skipped, so an interface with only IPv6 and loopback
                        // addresses leaves localAddr at 0.0.0.0.
                        if (addr instanceof Inet6Address) {
                            Log.i("NetInfo", "IPv6 detected and not supported yet!");
                            continue;
                        }
                        localAddr = addr.getHostAddress();
                        break;
                    }

                    // Identity check: differs only once an address was taken from this interface
                    if (localAddr != "0.0.0.0") {
                        break;
                    }
                }
            } catch (SocketException e) {
                // If enumeration fails, localAddr and deviceName keep whatever values they had
                // when the exception was thrown.
                e.getMessage();
            }

            // Gather network infos
            try {
                // Output from: 'ip -f inet addr show {interfaceName}':
                //inet 192.168.1.2/24 brd 192.168.1.255 scope global wlan0
                //inet 192.168.2.2 peer 192.168.2.17/16 scope global wlan0
                String output = TopicSubscriptions.runCommand("/system/xbin/ip",
                        " -f inet addr show " + deviceName,
                        "\\s*inet [0-9\\.]+\\/([0-9]+) brd [0-9\\.]+ scope global " + deviceName + "$");

                // Try a 2nd time (peer inet address)
                if (output == null) {
                    output = TopicSubscriptions.runCommand("/system/xbin/ip",
                            " -f inet addr show " + deviceName,
                            "\\s*inet [0-9\\.]+ peer [0-9\\.]+\\/([0-9]+) scope global " + deviceName + "$");
                }

                // Use cidr information
                if (output != null) {
                    // The returned text is parsed as the prefix length. Text that is not a number
                    // falls to the catch below, and the /24 default stays.
                    cidr = Integer.parseInt(output);
                } else {
                    // Try a 3rd time using ifconfig
                    //mask 255.255.255.0 flags [up broadcast running multicast]
                    output = TopicSubscriptions.runCommand("/system/bin/ifconfig",
                            " " + deviceName,
                            "^" + deviceName + ": ip [0-9\\.]+ mask ([0-9\\.]+) flags.*");
                    if (output != null) {
                        // A dotted netmask is split into its four octets to turn it into a prefix
                        // length.
                        String[] maskParts = output.split("\\.");
                        double numHosts = 1.0;
                        for (String maskPart : maskParts) {
                            // Each octet contributes 256 minus its value as a factor, so 255 gives
                            // 1 and 0 gives 256.
                            numHosts *= 256.0 - Double.parseDouble(maskPart);
                        }
                        cidr = 32 - (int) Math.round(Math.log(numHosts) / Math.log(2.0));
                    } else {
                        Log.i("NetInfo", "cannot find cidr, using default /24");
                    }
                }
            } catch (NumberFormatException e) {
                // A prefix that cannot be parsed leaves cidr at 24.
                Log.i("NetInfo", e.getMessage() + " -> cannot find cidr, using default /24");
            }

            // This uses the activity context captured above. If the service is missing, the
            // gateway stays 0.0.0.0.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                connectionInfo.getLinkSpeed();
                connectionInfo.getSSID();
                connectionInfo.getBSSID();
                connectionInfo.getMacAddress();
                // The DHCP gateway integer is formatted as text for the scan task. The formatted
                // netmask on the next line is not kept.
                gateway = TopicSubscriptions.formatIp(wifiManager.getDhcpInfo().gateway);
                TopicSubscriptions.formatIp(wifiManager.getDhcpInfo().netmask);
            }

            // The progress, range and elapsed counters start at zero, and the range is filled in
            // below. The thread count and ping settings are fixed.
            NetworkScanTask task = new NetworkScanTask();
            task.progress = 0;
            task.rangeStart = 0L;
            task.rangeEnd = 0L;
            task.elapsedMs = 0L;
            // A weak reference lets the fragment be garbage-collected even while the task is still
            // running.
            task.owner = new WeakReference<>(this);
            task.threadCount = 2;
            task.gatewayIp = gateway;
            PingConfig pingConfig = new PingConfig();
            pingConfig.extraArgs = null;
            pingConfig.timeoutMs = 800;
            // The capture group takes the third value of the rtt min/avg/max/mdev line, which is
            // the maximum round-trip time.
            pingConfig.rttPattern = Pattern.compile("^rtt min\\/avg\\/max\\/mdev = [0-9\\.]+\\/[0-9\\.]+\\/([0-9\\.]+)\\/[0-9\\.]+ ms.*");
            task.pingConfig = pingConfig;
            this.scanTask = task;
            String[] addrParts = localAddr.split("\\.");
            int addrValue = Integer.parseInt(addrParts[0]) * 16777216;
            addrValue = Integer.parseInt(addrParts[1]) * 65536 + addrValue;
            addrValue = Integer.parseInt(addrParts[2]) * 256 + addrValue;
            long decLocalAddr = Integer.parseInt(addrParts[3]) + addrValue;
            this.deviceAdapter.localIp = localAddr;
            // This is the number of host bits, for example 8 for a /24.
            int hostBits = 32 - cidr;
            long rangeStart;
            long rangeEnd;
            if (cidr < 31) {
                // Skip the network and broadcast addresses
                rangeStart = (decLocalAddr >> hostBits << hostBits) + 1L;
                rangeEnd = ((1 << hostBits) - 1 | rangeStart) - 1L;
            } else {
                // /31 and /32 have no separate network or broadcast address, so the whole block is
                // scanned: a /32 covers only the local address and a /31 covers two addresses.
                rangeStart = decLocalAddr >> hostBits << hostBits;
                rangeEnd = rangeStart | (1 << hostBits) - 1;
            }
            NetworkScanTask scan = this.scanTask;
            // The device's own address is stored alongside the range bounds.
            scan.startIp = decLocalAddr;
            scan.rangeStart = rangeStart;
            scan.rangeEnd = rangeEnd;
            // The task is started with no parameters and reads everything from the fields set
            // above.
            scan.execute(new Void[0]);
        }
    }

    @Override
    public final void onDeviceFound(NetworkDevice device) {
        // Devices are appended in the order results arrive. Because the adapter shares this list,
        // refreshing it shows the new row.
        this.devices.add(device);
        this.deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutRes() {
        return sky.com.R.layout.fragment_network_devices;
    }

    @Override
    public final CharSequence getTitleText() {
        return "Dispositivos en la red";
    }

    @Override
    public final void onProgress(int progress) {
        // The progress value is passed unchanged to the progress bar.
        this.progressBar.setProgress(progress);
    }

    @Override
    public final void resetProgress() {
        this.progressBar.setProgress(0);
    }

    @Override
    public final void onPause() {
        // Flags the superclass lifecycle call as made
        super.onPause();
        // cancel(true) may interrupt the background work. The field is then cleared, so the next
        // onViewCreated finds no task to cancel.
        AsyncTask task = this.scanTask;
        if (task != null) {
            task.cancel(true);
            this.scanTask = null;
        }
    }
}
