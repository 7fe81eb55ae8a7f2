/*
 * Tests the troubleshooting screen and its network devices screen, both hosted by FragmentActivity
 * through the fa:fclass extra that names the fragment to show. Some tests sign in through
 * HmcJobsTest and turn on Wi-Fi and a UPnP service through RemoteControlTest. They then let a
 * guide search the network so that the troubleshooting rows can report what was found. Search
 * results live in the static ReferenceTracker.instance, which is reset before each search. The
 * network devices tests check that a scan task exists only on Wi-Fi, that it covers the /24 around
 * the local address, and that it is cancelled when the screen pauses.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import sky.com.base.FragmentActivity;
import unnamed.NetworkDevicesFragment;
import unnamed.NetworkScanTask;
import unnamed.ReferenceTracker;
import unnamed.SkyRemote;
import unnamed.TroubleshootFragment;

/** Troubleshooting, reached through FragmentActivity with its fa:fclass extra. */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootTest {

    @Test
    public void troubleshootShowsDiagnostics() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", TroubleshootFragment.class.getName());
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        StandIns.until(() -> false, 1500);
        // Only StandIns is started here, so no receiver search has run. After the ignored 1500 ms
        // wait, the screen must contain Ninguno.
        assertTrue(StandIns.screenText(screen).contains("Ninguno"));
    }

    /** Signed in on Wi-Fi, the guide searches the network (UPnP); troubleshooting then finds both of the receiver's devices. */
    @Test
    public void troubleshootFindsTheReceiversUpnpDevices() throws Exception {
        HmcJobsTest.signIn("ana@example.com", "Cielo2024");
        // The tracker is static and may still hold a result from an earlier test. Clearing it
        // makes the size checks below count only this run's search.
        ReferenceTracker.instance = null;
        RemoteControlTest.wifi(true);
        RemoteControlTest.upnpService();
        // Building the guide starts the UPnP search, and the troubleshooting screen opened next
        // reads its outcome.
        Robolectric.buildActivity(SKYGuideActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", TroubleshootFragment.class.getName());
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // Each row keeps its result in a child view that is found by the result_text tag rather
        // than by id.
        TextView receiver = screen.findViewById(R.id.videoscape_upnp_row).findViewWithTag("result_text");
        TextView gateway = screen.findViewById(R.id.mediagateway_upnp_row).findViewWithTag("result_text");
        // a row found shows no text ("NO ENCONTRADO" while not)
        assertTrue(StandIns.until(() -> receiver.getText().length() == 0 && gateway.getText().length() == 0, 8000));
        assertEquals(View.VISIBLE, receiver.getVisibility());
        assertEquals(View.VISIBLE, gateway.getVisibility());
        // two devices of one receiver: one receptor
        assertEquals(2, ReferenceTracker.instance.devices.size());
        assertEquals(1, ReferenceTracker.instance.items.size());
    }

    /** A receiver picked from the list the guide offered at an earlier start is stored: the next guide searches nothing, troubleshooting's own search finds both devices. */
    @Test
    public void troubleshootSearchesWithAReceiverStored() throws Exception {
        HmcJobsTest.signIn("ana@example.com", "Cielo2024");
        HmcJobsTest.launch(); // activates the household
        App.refreshSettings(true);
        ReferenceTracker.instance = null;
        RemoteControlTest.wifi(true);
        RemoteControlTest.upnpService();
        ActivityController<SKYGuideActivity> earlier = Robolectric.buildActivity(SKYGuideActivity.class).setup();
        // The earlier guide runs its own search, and waiting until an item appears shows that the
        // search found a receiver.
        assertTrue(StandIns.until(() -> ReferenceTracker.instance != null && !ReferenceTracker.instance.items.isEmpty(), 8000));
        // Moving the main looper forward by SEARCH_MILLIS ends the search window, after which the
        // guide starts the screen that lists receivers.
        shadowOf(Looper.getMainLooper()).idleFor(ReferenceTracker.SEARCH_MILLIS, TimeUnit.MILLISECONDS);
        // The list screen is built from the intent the earlier guide started, and clicking its
        // first entry is the choice that gets stored.
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class, shadowOf(earlier.get()).getNextStartedActivity()).setup().get();
        ((ViewGroup) list.findViewById(R.id.receptor_list)).getChildAt(0).performClick();
        // The earlier guide is destroyed before the second guide starts, so only one guide is
        // alive at a time.
        earlier.destroy();
        // Clearing the static default leaves only the stored choice for the next guide.
        SkyRemote.defaultReceptor = null;
        RemoteControlTest.upnpService(); // the service the earlier guide stopped is a new one when bound again
        Robolectric.buildActivity(SKYGuideActivity.class).setup();
        // With a receiver stored, the second guide starts no search, so the tracker stays null.
        assertNull(ReferenceTracker.instance);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", TroubleshootFragment.class.getName());
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        TextView receiver = screen.findViewById(R.id.videoscape_upnp_row).findViewWithTag("result_text");
        TextView gateway = screen.findViewById(R.id.mediagateway_upnp_row).findViewWithTag("result_text");
        // The troubleshooting screen then runs its own search. When both rows end with empty text,
        // both devices were found.
        assertTrue(StandIns.until(() -> receiver.getText().length() == 0 && gateway.getText().length() == 0, 8000));
    }

    /** The troubleshooting screen's network devices button; without Wi-Fi that screen scans nothing and says so in a banner whose Aceptar closes it. */
    @Test
    public void networkDevicesWithoutWifiSaySo() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", TroubleshootFragment.class.getName());
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        screen.findViewById(R.id.network_devices).performClick();
        // The button starts another FragmentActivity, and that activity is built from the started
        // intent.
        FragmentActivity devices = Robolectric.buildActivity(FragmentActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The 500 ms let the no-Wi-Fi banner appear. The result of until is ignored.
        StandIns.until(() -> false, 500);
        // The fragment checked here is the first one the fragment manager holds.
        NetworkDevicesFragment shown = (NetworkDevicesFragment) devices.getSupportFragmentManager().getFragments().get(0);
        // The banner's title, message and button text appear in screen order, joined by newlines.
        assertTrue(StandIns.screenText(devices).contains("Error\n" + devices.getString(R.string.wifiout_toast) + "\nAceptar"));
        // Without Wi-Fi no scan task is created, and the device list stays empty.
        assertNull(shown.scanTask);
        assertEquals(0, ((ListView) devices.findViewById(R.id.list)).getCount());
        PaymentTest.find(devices.getWindow().getDecorView(), "Aceptar").performClick();
        // The banner closes with a slide, so 400 ms of main-looper time let it leave the screen
        // before the checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(StandIns.screenText(devices).contains("Aceptar"));
        // Closing the banner also finishes the devices screen.
        assertTrue(devices.isFinishing());
    }

    /** The banner's Aceptar, then the troubleshooting screen comes to the front while the banner slides out. */
    @Test
    public void bannerClosedWhileAnotherScreenResumes() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", TroubleshootFragment.class.getName());
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        first.get().findViewById(R.id.network_devices).performClick();
        FragmentActivity devices = Robolectric.buildActivity(FragmentActivity.class, shadowOf(first.get()).getNextStartedActivity()).setup().get();
        StandIns.until(() -> false, 500);
        PaymentTest.find(devices.getWindow().getDecorView(), "Aceptar").performClick();
        // The first screen is paused and resumed while the banner's close is still running, which
        // checks that the close still completes.
        first.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Once the 400 ms have passed, the overlay host holds no current overlay.
        assertNull(unnamed.MessageBanner.OverlayHost.current);
    }

    /** On Wi-Fi the screen scans the /24 around the device's first non-loopback IPv4 address (as a signed number, like the code's); leaving it stops the scan. */
    @Test
    public void networkDevicesOnWifiScanTheSubnet() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        // Type 1 is ConnectivityManager.TYPE_WIFI. Marking it connected makes this a Wi-Fi session
        // for the screen.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setNetworkInfo(1,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED));
        // An empty DhcpInfo gives the Wi-Fi manager a value to return when the screen asks for
        // DHCP details.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService("wifi")).setDhcpInfo(new DhcpInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", NetworkDevicesFragment.class.getName());
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        NetworkDevicesFragment shown = (NetworkDevicesFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        // The value 0 marks that no address has been found yet, so only the first non-loopback
        // IPv4 address is taken. If there is none, local stays 0 and the range below becomes 1 to
        // 254.
        long local = 0;
        // getInt reads the four bytes big-endian into a signed int. A first byte of 128 or more
        // gives a negative value, which stays negative when widened to long.
        for (NetworkInterface i : Collections.list(NetworkInterface.getNetworkInterfaces()))
            for (InetAddress a : Collections.list(i.getInetAddresses()))
                if (local == 0 && a instanceof Inet4Address && !a.isLoopbackAddress()) local = ByteBuffer.wrap(a.getAddress()).getInt();
        assertEquals(local, shown.scanTask.startIp);
        // Shifting right and then left by 8 clears the last byte. For 0x12345678 this gives
        // 0x12345600, so the range runs from 0x12345601 to 0x123456FE: 254 hosts, without the 00
        // and FF ends. The shift is arithmetic, so negative values keep their sign.
        assertEquals((local >> 8 << 8) + 1, shown.scanTask.rangeStart);
        assertEquals((local >> 8 << 8) + 254, shown.scanTask.rangeEnd);
        // The task is kept in a local variable because pausing clears the fragment's field.
        NetworkScanTask scan = shown.scanTask;
        screen.pause();
        assertNull(shown.scanTask);
        assertTrue(scan.isCancelled());
    }
}
