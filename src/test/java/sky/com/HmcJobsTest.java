package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.base.SEL;
import unnamed.PrefsHelper;

/** Home media server jobs: household activation, recording, hub, player, downloads. */
@RunWith(RobolectricTestRunner.class)
public class HmcJobsTest {
    static final String TOKEN = "pref_s_hmc_activation_token";

    /** A first start loads the app config; then the app's own login against the backend stand-in, on the home-media plan (15). */
    static void signIn(String user, String password) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        launch();
        final Object[] result = {"pending"};
        SEL.login(RuntimeEnvironment.getApplication(), user, password, r -> result[0] = r);
        assertTrue(StandIns.until(() -> !"pending".equals(result[0]), 8000));
        assertEquals(null, result[0]);
        PrefsHelper.putInt(15, "pref_epg_sky");
    }

    static SKYLauncherActivity launch() {
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        return launcher;
    }

    @Test
    public void launcherActivatesAllowedHousehold() throws Exception {
        signIn("ana@example.com", "Cielo2024");
        launch();
        assertTrue(PrefsHelper.getString(TOKEN).startsWith("token="));
        App.refreshSettings(true);
        assertTrue(App.flags.householdActivated);
    }

    @Test
    public void launcherMarksRefusedHouseholdNotAllowed() throws Exception {
        signIn("luis@example.com", "Mar2024azul");
        launch();
        assertEquals("HMC_NOT_ALLOWED", PrefsHelper.getString(TOKEN));
    }
}
