package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.base.FragmentActivity;
import sky.com.model.Receptor;
import sky.com.skyservices.SKYServicesActivity;
import sky.com.ui.CheckableLinearLayout;
import unnamed.PrefsHelper;
import unnamed.ReceptorsFragment;
import unnamed.SkyRemote;

/** Preferences, opened from the guide's drawer. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Before
    public void standIns() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
    }

    static FragmentActivity preferences(int serviceButton) {
        // The service button chooses which plan the guide opens with.
        SKYGuideActivity guide = PaymentTest.guide(serviceButton);
        guide.findViewById(R.id.prefs).performClick();
        FragmentActivity prefs = Robolectric.buildActivity(FragmentActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        // A short pause lets the screen finish its startup work before the test taps anything.
        StandIns.until(() -> false, 200);
        return prefs;
    }

    @Test
    public void adultChannelsHdAndChangeOfService() {
        FragmentActivity prefs = preferences(R.id.service3);
        prefs.findViewById(R.id.pref_adults).performClick();
        // The adult flag must already be stored by the time the click returns.
        assertTrue(PrefsHelper.getBoolean("pref_adults"));

        Switch hd = prefs.findViewById(R.id.pref_HD_switch);
        // HD starts on for this plan. Turning it off must set pref_epg_sky to 5, which is polled
        // for because it is stored later.
        assertTrue(hd.isChecked());
        hd.performClick();
        assertTrue(StandIns.until(() -> PrefsHelper.getInt("pref_epg_sky") == 5, 8000));

        prefs.findViewById(R.id.pref_service).performClick();
        Intent change = shadowOf(prefs).getNextStartedActivity();
        assertEquals(SKYServicesActivity.class.getName(), change.getComponent().getClassName());
        // The willChangeService extra tells the services screen it was opened to change plan
        // rather than for a first choice.
        assertTrue(change.getBooleanExtra("willChangeService", false));
    }

    /** Two receivers stored on the device, one the default: the receivers screen lists both, the default checked; a tap makes the other the default. */
    @Test
    public void receiversListedAndOneChosen() {
        Receptor sala = new Receptor(RuntimeEnvironment.getApplication(), "uuid:sala", "127.0.0.1", "010B4A000011");
        sala.name = "Sala";
        // Sala becomes the default receiver, while Cuarto is only saved.
        RemoteControlTest.makeDefault(sala);
        Receptor cuarto = new Receptor(RuntimeEnvironment.getApplication(), "uuid:cuarto", "127.0.0.1", "CE0B75000012");
        cuarto.name = "Cuarto";
        assertTrue(cuarto.save(RuntimeEnvironment.getApplication()));
        FragmentActivity prefs = preferences(R.id.service1); // the guide plan: remote control on
        prefs.findViewById(R.id.nav_receptors).performClick();
        FragmentActivity receivers = Robolectric.buildActivity(FragmentActivity.class, shadowOf(prefs).getNextStartedActivity()).setup().get();
        ViewGroup list = ((ReceptorsFragment) receivers.getSupportFragmentManager().getFragments().get(0)).receptorList;
        // Cuarto comes first even though it was stored second, and only Sala, the default, starts
        // checked.
        assertEquals(2, list.getChildCount());
        CheckableLinearLayout first = (CheckableLinearLayout) list.getChildAt(0), second = (CheckableLinearLayout) list.getChildAt(1);
        assertEquals("Cuarto", ((TextView) first.findViewById(R.id.receptor_name)).getText().toString()); // by name
        assertEquals("CE0B75000012", ((TextView) first.findViewById(R.id.receptor_sn)).getText().toString());
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());

        first.performClick();
        // One tap both stores the udn under pref_def_udn and makes it SkyRemote's default
        // receiver.
        assertEquals("uuid:cuarto", PrefsHelper.getString(receivers, "pref_def_udn"));
        assertEquals("uuid:cuarto", SkyRemote.getDefaultReceptor().udn);
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());
        // The static default is cleared so that later tests do not start with Cuarto as the
        // default.
        SkyRemote.defaultReceptor = null;
    }
}
