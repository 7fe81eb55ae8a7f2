package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.base.FragmentActivity;
import sky.com.skyservices.SKYServicesActivity;
import unnamed.PrefsHelper;

/** Preferences, opened from the guide's drawer. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Before
    public void standIns() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
    }

    static FragmentActivity preferences(int serviceButton) {
        SKYGuideActivity guide = PaymentTest.guide(serviceButton);
        guide.findViewById(R.id.prefs).performClick();
        FragmentActivity prefs = Robolectric.buildActivity(FragmentActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        StandIns.until(() -> false, 200);
        return prefs;
    }

    @Test
    public void adultChannelsHdAndChangeOfService() {
        FragmentActivity prefs = preferences(R.id.service3);
        prefs.findViewById(R.id.pref_adults).performClick();
        assertTrue(PrefsHelper.getBoolean("pref_adults"));

        Switch hd = prefs.findViewById(R.id.pref_HD_switch);
        assertTrue(hd.isChecked());
        hd.performClick();
        assertTrue(StandIns.until(() -> PrefsHelper.getInt("pref_epg_sky") == 5, 8000));

        prefs.findViewById(R.id.pref_service).performClick();
        Intent change = shadowOf(prefs).getNextStartedActivity();
        assertEquals(SKYServicesActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("willChangeService", false));
    }
}
