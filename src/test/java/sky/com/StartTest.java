/*
 * Runs the first start from end to end. The launcher finishes and starts the services screen, a
 * click on the first service finishes that screen and starts the guide, and the guide's drawer
 * titles are printed and checked. Each screen is built from the intent the screen before it
 * started, so the steps must run in this order.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.skyservices.SKYServicesActivity;

/** The start: launcher, services screen, a plan chosen, the guide with its drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensServicesThenGuide() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        // The launcher finishes by itself after its start-up work, and it gets up to 8000 ms to do
        // so before the test fails.
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SKYServicesActivity.class.getName(), next.getComponent().getClassName());
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, next).setup().get();
        System.out.println("== services screen\n" + StandIns.screenText(services));

        services.findViewById(R.id.service1).performClick();
        assertTrue(services.isFinishing());
        Intent guideIntent = shadowOf(services).getNextStartedActivity();
        assertNotNull(guideIntent);
        assertEquals(SKYGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // Picking service1 stores 7 under pref_epg_sky before the guide is opened.
        assertEquals(7, unnamed.PrefsHelper.getInt("pref_epg_sky"));
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class, guideIntent).setup().get();
        // The condition never holds, so this call only lets 1500 ms of queued work run before the
        // screen text is read. Its result is ignored.
        StandIns.until(() -> false, 1500);
        System.out.println("== guide\n" + StandIns.screenText(guide));
        StringBuilder drawer = new StringBuilder();
        // The tabs are read by position with valueAt, so their keys are skipped and only the
        // titles are joined, one per line.
        for (int i = 0; i < guide.drawerState.tabs.size(); i++) {
            drawer.append(((SKYGuideBaseActivity.DrawerController.DrawerItem) guide.drawerState.tabs.valueAt(i)).title).append('\n');
        }
        System.out.println("== drawer\n" + drawer);
        assertTrue(drawer.indexOf("Parrilla") >= 0);
    }
}
