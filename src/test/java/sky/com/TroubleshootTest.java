package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.base.FragmentActivity;
import unnamed.NetworkDevicesFragment;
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
        assertTrue(StandIns.screenText(screen).contains("Ninguno"));
    }

    /** The troubleshooting screen's network devices button; without Wi-Fi that screen scans nothing and says so in a banner whose Aceptar closes it. */
    @Test
    public void networkDevicesWithoutWifiSaySo() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", TroubleshootFragment.class.getName());
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        screen.findViewById(R.id.network_devices).performClick();
        FragmentActivity devices = Robolectric.buildActivity(FragmentActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        StandIns.until(() -> false, 500);
        NetworkDevicesFragment shown = (NetworkDevicesFragment) devices.getSupportFragmentManager().getFragments().get(0);
        assertTrue(StandIns.screenText(devices).contains("Error\n" + devices.getString(R.string.wifiout_toast) + "\nAceptar"));
        assertNull(shown.scanTask);
        assertEquals(0, ((ListView) devices.findViewById(R.id.list)).getCount());
        PaymentTest.find(devices.getWindow().getDecorView(), "Aceptar").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(StandIns.screenText(devices).contains("Aceptar"));
        assertTrue(devices.isFinishing());
    }
}
