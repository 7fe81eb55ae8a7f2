/*
 * Diagnostics screen that fills rows for the saved receptor, UPnP devices on the network, Wi-Fi
 * details, internet reachability and account data. Each row view holds a child tagged
 * result_progress and one tagged result_text, and showLoading and showResult toggle between them,
 * so a result appears by replacing a spinner. onViewCreated binds the rows and then runs
 * refreshDiagnostics, which starts the receptor ping thread, registers with ReferenceTracker for
 * device callbacks, starts a five-second signal timer and reads account data. Device callbacks and
 * onScanFinished update the UPnP rows, onPause cancels the timer, and the location permission
 * result reruns the Wi-Fi steps.
 */
package unnamed;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.model.types.DeviceType;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import sky.com.App;
import sky.com.base.SEL;
import sky.com.base.SystemException;
import sky.com.model.Receptor;
import sky.com.model.SubscriptionAccount;

public class TroubleshootFragment extends BaseActionFragment implements ReferenceTracker.CountListener {

    /**
     * Row containers bound in onViewCreated; each must contain the two tagged children that
     * showLoading and showResult look up.
     */
    public View defaultReceptor;
    public View receptorIpAddress;
    public View receptorReachable;
    public View receptorResponseTime;
    public View savedSerialNumber;

    public View videoscapeUpnpRow;
    public View mediagatewayUpnpRow;

    public View ssidName;
    public View wifiFrequency;
    public View signalLevel;
    public View ipAddress;
    public View dhcpLeaseTime;

    public View internetConnection;

    public View deviceActivated;
    public View householdIdNumber;

    public View accountNumber;
    public View accountSerialNumber;

    @Override
    public final CharSequence getTitleText() {
        return "Solución de problemas";
    }

    @Override
    public final int getLayoutRes() {
        return sky.com.R.layout.fragment_troubleshoot;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        defaultReceptor = view.findViewById(sky.com.R.id.default_receptor);
        receptorIpAddress = view.findViewById(sky.com.R.id.receptor_ip_address);
        savedSerialNumber = view.findViewById(sky.com.R.id.saved_serial_number);
        receptorReachable = view.findViewById(sky.com.R.id.is_receptor_reachable);
        receptorResponseTime = view.findViewById(sky.com.R.id.receptor_response_time);

        videoscapeUpnpRow = view.findViewById(sky.com.R.id.videoscape_upnp_row);
        mediagatewayUpnpRow = view.findViewById(sky.com.R.id.mediagateway_upnp_row);

        ssidName = view.findViewById(sky.com.R.id.ssid_name);
        wifiFrequency = view.findViewById(sky.com.R.id.wifi_frequency);
        ipAddress = view.findViewById(sky.com.R.id.ip_address);
        dhcpLeaseTime = view.findViewById(sky.com.R.id.dhcp_lease_time);
        signalLevel = view.findViewById(sky.com.R.id.signal_level);

        internetConnection = view.findViewById(sky.com.R.id.internet_connection);

        deviceActivated = view.findViewById(sky.com.R.id.is_device_activated);
        householdIdNumber = view.findViewById(sky.com.R.id.household_id_number);

        accountNumber = view.findViewById(sky.com.R.id.account_number);
        accountSerialNumber = view.findViewById(sky.com.R.id.account_serial_number);

        // Both listeners receive this fragment; refreshDiagnostics runs last because it writes to
        // the row fields bound above.
        view.findViewById(sky.com.R.id.network_devices).setOnClickListener(new OpenCentersClickListener(this));

        Button reload = view.findViewById(sky.com.R.id.check_test_button);
        reload.setOnClickListener(new ReloadClickListener(this));
        refreshDiagnostics();
    }

    public final void loadReceptorInfo() {
        Receptor defaultReceptor = SkyRemote.getDefaultReceptor();
        // With no default receptor, the model row reads Ninguno and the serial and IP rows read a
        // dash.
        showResult(this.defaultReceptor, (defaultReceptor != null ? defaultReceptor.modelName : "Ninguno"));
        showResult(savedSerialNumber, (defaultReceptor != null ? defaultReceptor.serial : "-"));
        showResult(receptorIpAddress, (defaultReceptor != null ? defaultReceptor.ip : "-"));
        // The dash is written first and then hidden behind the spinner, so the reachable and
        // response time rows stay loading while ReceptorPingTask runs on its own thread with the
        // client and the start time captured just before.
        showResult(receptorResponseTime, "-");
        showLoading(receptorResponseTime);
        showLoading(receptorReachable);

        long time = System.currentTimeMillis();
        HmcApiClient client = new HmcApiClient(getActivity());
        new Thread(new ReceptorPingTask(this, client, time)).start();
    }

    public final void refreshDiagnostics() {
        loadReceptorInfo();

        // Without a live, non-finishing activity on Wi-Fi, both UPnP rows read a dash and no
        // search is started.
        if (getActivity() == null || getActivity().isFinishing() || !DialogToastUtil.isWifiConnected(getActivity())) {
            showResult(videoscapeUpnpRow, "-");
            showResult(mediagatewayUpnpRow, "-");
        } else {
            // NO ENCONTRADO is written under the spinner, so onScanFinished reveals it when no
            // discovery callback has changed the text.
            showResult(videoscapeUpnpRow, "NO ENCONTRADO");
            showResult(mediagatewayUpnpRow, "NO ENCONTRADO");

            showLoading(videoscapeUpnpRow);
            showLoading(mediagatewayUpnpRow);

            ReferenceTracker tracker = ReferenceTracker.getInstance();

            ReferenceTracker.FragmentListener listener = new ReferenceTracker.FragmentListener(this);

            // Registration mirrors the tracker state. The listener first leaves removedListeners.
            // Before the tracker has started it waits in pendingListeners; otherwise it joins
            // activeListeners, and each device already in tracker.devices is replayed through
            // onDeviceDiscovered.
            tracker.removedListeners.remove(listener);
            if (!tracker.started) {
                tracker.pendingListeners.add(listener);
            } else {
                tracker.activeListeners.add(listener);
                for (RemoteDevice device : (Collection<RemoteDevice>) tracker.devices.values()) {
                    onDeviceDiscovered(device);
                }
            }
            ReferenceTracker.getInstance().search();
        }

        // These run whether or not Wi-Fi was found above, because each one checks the connection
        // again itself.
        startSignalPolling();
        updateWifiInfo();

        showLoading(internetConnection);
        // Only the spinner is set here; the internet row's text is left to InternetCheckCallback.
        MediaCache.load(sky.com.R.id.cache_ping, null, new InternetCheckCallback(this));

        if (getActivity() != null && !getActivity().isFinishing()) {
            showLoading(deviceActivated);
            showLoading(householdIdNumber);
            showLoading(accountNumber);
            showLoading(accountSerialNumber);

            showResult(deviceActivated, (BookingCache.controller.isDeviceActivated() ? "" : ""));

            // A missing preference shows as a dash.
            String householdIdActivated = PrefsHelper.getString("pref:hmc_householdIdActivated");
            showResult(householdIdNumber, (householdIdActivated != null ? householdIdActivated : "-"));

            // A SystemException is swallowed, so rows not yet given a result keep spinning; for
            // example, both account rows keep spinning if getAccount fails.
            try {
                SubscriptionAccount account = SEL.getAccount(getActivity());
                showResult(accountNumber, account.accountNumber);

                String serialNumber = "-";
                if (account.hasSmartCardReceptor()) {
                    ArrayList<Receptor> extendedReceptors = new ArrayList<>();
                    ArrayList<Receptor> deviceList = account.receptors;
                    for (Receptor receptor : deviceList) {
                        if (receptor.flagExtended) {
                            extendedReceptors.add(receptor);
                        }
                    }
                    // Takes the serial of the first receptor flagged extended; when
                    // hasSmartCardReceptor is true, the receptor list must hold at least one such
                    // receptor, because get(0) on an empty list throws.
                    serialNumber = extendedReceptors.get(0).serial;
                }
                showResult(accountSerialNumber, serialNumber);
            } catch (SystemException ignore) {
            }
        }
    }

    /**
     * Timer for signal polling; a cancelled Timer cannot be rescheduled, so startSignalPolling
     * builds a new one each time and onPause cancels the current one.
     */
    public Timer signalTimer = null;

    public final void startSignalPolling() {
        showLoading(signalLevel);

        if (getActivity() == null || getActivity().isFinishing() || !DialogToastUtil.isWifiConnected(getActivity())) {
            showResult(signalLevel, "-");
        } else if (!DialogToastUtil.hasPermission(App.instance, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Before permission has been asked, the spinner is left on, because updateWifiInfo
            // asks next and the permission result calls this method again; once permission has
            // been asked, the row shows a dash.
            if (locationPermissionRequested) {
                showResult(signalLevel, "-");
            }
        } else {
            // Cancelling the previous timer keeps a single polling thread across repeated
            // refreshes.
            if (signalTimer != null) {
                signalTimer.cancel();
            }

            signalTimer = new Timer();
            // The first run is immediate, then one run every 5000 ms until the timer is cancelled.
            signalTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so each text update is posted to the main looper;
                    // the activity and Wi-Fi checks repeat on each tick because either may have
                    // changed.
                    if (getActivity() == null || getActivity().isFinishing() || !DialogToastUtil.isWifiConnected(getActivity())) {
                        new Handler(Looper.getMainLooper()).post(new IndexedTextRunnable(2, TroubleshootFragment.this, "-"));
                    } else {
                        Context context = getActivity().getApplicationContext();
                        WifiManager mgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        // calculateSignalLevel with 5 levels yields 0 to 4; for example, level 3
                        // maps to Buena and level 1 to Mala.
                        int level = WifiManager.calculateSignalLevel(mgr.getConnectionInfo().getRssi(), 5);
                        String text;
                        switch (level) {
                            case 4: {
                                text = "Excelente";
                                break;
                            }
                            case 3: {
                                text = "Buena";
                                break;
                            }
                            case 2: {
                                text = "Regular";
                                break;
                            }
                            case 1: {
                                text = "Mala";
                                break;
                            }
                            case 0: {
                                text = "";
                                break;
                            }
                            default: {
                                text = "-";
                                break;
                            }
                        }

                        new Handler(Looper.getMainLooper()).post(new IndexedTextRunnable(2, TroubleshootFragment.this, text));
                    }
                }
            }, 0, 5000);
        }
    }

    /**
     * Set once by updateWifiInfo when it first asks for location permission; after that, missing
     * permission shows dashes instead of asking again.
     */
    public boolean locationPermissionRequested = false;

    @SuppressLint("DefaultLocale")
    public final void updateWifiInfo() {
        // dhcpLeaseTime gets no spinner here, but every branch below writes to it.
        showLoading(ssidName);
        showLoading(wifiFrequency);
        showLoading(ipAddress);

        if (getActivity() == null || getActivity().isFinishing() || !DialogToastUtil.isWifiConnected(getActivity())) {
            showResult(ssidName, "NINGUNA");
            showResult(wifiFrequency, "-");
            showResult(ipAddress, "-");
            showResult(dhcpLeaseTime, "-");
        } else if (!DialogToastUtil.hasPermission(App.instance, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The request is made only on the first attempt; onRequestPermissionsResult with
            // request code 6 then reruns polling and this method.
            if (!locationPermissionRequested) {
                locationPermissionRequested = true;
                DialogToastUtil.requestPermission(6, sky.com.R.string.access_fine_location_deacivated_help, this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                showResult(ssidName, "-");
                showResult(wifiFrequency, "-");
                showResult(ipAddress, "-");
                showResult(dhcpLeaseTime, "-");
            }
        } else {
            Context context = getActivity().getApplicationContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo connection = wifiManager.getConnectionInfo();

            String textSsidName = connection.getSSID();
            // Converts MHz to GHz as a float string and keeps one decimal by cutting the text:
            // 2437 becomes 2.437, the dot is at index 1, and substring(0, 3) gives 2.4; 5180 gives
            // 5.1, with no rounding.
            String frequencyGhz = "" + (float) connection.getFrequency() / 1000;
            String textWifiFrequency = frequencyGhz.substring(0, frequencyGhz.indexOf(".") + 2) + "";

            // The address int holds the first octet in its lowest byte, so 0x0101A8C0 splits into
            // 192, 168, 1, 1 in argument order.
            int ip_address = connection.getIpAddress();
            String textIpAddress = String.format("", ip_address & 0xFF, ip_address >> 8 & 0xFF, ip_address >> 16 & 0xFF, ip_address >> 24 & 0xFF);

            String textDhcpLeaseTime = "-";
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                textDhcpLeaseTime = String.valueOf(dhcpInfo.leaseDuration);
            }

            showResult(ssidName, textSsidName);
            showResult(wifiFrequency, textWifiFrequency);
            showResult(ipAddress, textIpAddress);
            showResult(dhcpLeaseTime, textDhcpLeaseTime);
        }
    }

    @Override
    public final void onScanFinished(int totalAvailable) {
        ReferenceTracker tracker = ReferenceTracker.getInstance();

        ReferenceTracker.FragmentListener listener = new ReferenceTracker.FragmentListener(this);

        // Unregistration mirrors refreshDiagnostics: before the tracker starts, the listener
        // leaves pendingListeners; otherwise it is added to removedListeners. In both cases it
        // leaves activeListeners.
        if (!tracker.started) {
            tracker.pendingListeners.remove(listener);
        } else {
            tracker.removedListeners.add(listener);
        }

        tracker.activeListeners.remove(listener);

        // Stop the spinners but keep whatever text each row already shows
        ProgressBar videoscapeProgress = videoscapeUpnpRow.findViewWithTag("result_progress");
        videoscapeProgress.setVisibility(View.INVISIBLE);
        TextView videoscapeText = videoscapeUpnpRow.findViewWithTag("result_text");
        videoscapeText.setVisibility(View.VISIBLE);
        ProgressBar mediagatewayProgress = mediagatewayUpnpRow.findViewWithTag("result_progress");
        mediagatewayProgress.setVisibility(View.INVISIBLE);
        TextView mediagatewayText = mediagatewayUpnpRow.findViewWithTag("result_text");
        mediagatewayText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDeviceUpdated(RemoteDevice expired) {
        // The device type string is matched case-insensitively by substring, with Videoscape
        // checked first; a null type gives an empty string that matches neither.
        DeviceType description = expired.type;
        String descriptionString = (description != null ? description.toString() : "");

        Receptor defaultReceptor = SkyRemote.getDefaultReceptor();
        // Only an offline default receptor whose UDN matches this device is updated. Its IP
        // becomes the descriptor URL host and it is saved, then SkyRemote.defaultReceptor is set
        // to null before loadReceptorInfo redraws the receptor rows and starts another
        // ReceptorPingTask thread.
        if (defaultReceptor != null && !defaultReceptor.online) {
            RemoteDeviceIdentity identity = (RemoteDeviceIdentity) expired.identity;
            String udnValue = identity.udn.value;
            if (defaultReceptor.udn.equals(udnValue)) {
                defaultReceptor.ip = identity.descriptorUrl.getHost();
                defaultReceptor.save(getContext());
                SkyRemote.defaultReceptor = null;

                loadReceptorInfo();
            }
        }

        // A matching update puts the row back to loading, unlike onDeviceDiscovered, which writes
        // a result.
        if (descriptionString.toLowerCase().contains("cisco-com:device:Videoscape".toLowerCase())) {
            showLoading(videoscapeUpnpRow);
        } else if (descriptionString.toLowerCase().contains("cisco-com:device:EvolutionMediaGateway".toLowerCase())) {
            showLoading(mediagatewayUpnpRow);
        }
    }

    @Override
    public final void onDeviceDiscovered(RemoteDevice discovered) {
        DeviceType description = discovered.type;
        String descriptionString = (description != null ? description.toString() : "");

        // Uses the same case-insensitive match as onDeviceUpdated; a match replaces the row's
        // preset text and hides its spinner.
        if (descriptionString.toLowerCase().contains("cisco-com:device:Videoscape".toLowerCase())) {
            showResult(videoscapeUpnpRow, "");
        } else if (descriptionString.toLowerCase().contains("cisco-com:device:EvolutionMediaGateway".toLowerCase())) {
            showResult(mediagatewayUpnpRow, "");
        }
    }

    /**
     * Both helpers need the tagged children, because findViewWithTag returns null when one is
     * missing and the call then fails. showLoading hides the text without clearing it, so
     * showResult and onScanFinished can reveal it later.
     */
    public static void showLoading(View root) {
        ProgressBar progress = root.findViewWithTag("result_progress");
        progress.setVisibility(View.VISIBLE);
        TextView result_text = root.findViewWithTag("result_text");
        result_text.setVisibility(View.INVISIBLE);
    }

    public static void showResult(View root, String text) {
        ProgressBar progress = root.findViewWithTag("result_progress");
        progress.setVisibility(View.INVISIBLE);
        TextView result_text = root.findViewWithTag("result_text");
        result_text.setVisibility(View.VISIBLE);
        result_text.setText(text);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (signalTimer != null) {
            signalTimer.cancel();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        // Empty results and other request codes are ignored. Otherwise both Wi-Fi steps rerun
        // whatever was granted, and because locationPermissionRequested is already true, a denial
        // now shows dashes.
        if (grantResults.length != 0) {
            if (requestCode == 6) {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }

                startSignalPolling();
                updateWifiInfo();
            }
        }
    }
}
