package sky.com;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.base.FragmentActivity;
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
}
