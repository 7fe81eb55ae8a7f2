package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.base.FragmentActivity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.Uri;

import org.robolectric.shadows.ShadowDialog;

import unnamed.LoginFragment;
import unnamed.MatchCalendarFragment;
import unnamed.WcGroupsFragment;
import unnamed.WorldCupGroupFragment;
import unnamed.WorldCupMenuFragment;

/** World Cup screens from the World Cup menu, as the app hosts them (FragmentActivity), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorldCupTest {
    @Before
    public void standIns() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
    }

    /** The screen the menu item opens: FragmentActivity with the item's fragment. */
    static FragmentActivity open(FragmentActivity menu, int item, Class<?> fragment) {
        menu.findViewById(item).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(fragment.getName(), next.getStringExtra("fa:fclass"));
        return Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
    }

    @Test
    public void calendarShowsTheMatches() {
        FragmentActivity menu = SportsStatsTest.host(WorldCupMenuFragment.class);
        FragmentActivity calendar = open(menu, R.id.wc_menu_item_calendario, MatchCalendarFragment.class);
        assertTrue(SportsStatsTest.shows(calendar, "México"));
        System.out.println("== calendar\n" + StandIns.screenText(calendar));
    }

    @Test
    public void groupAsksForASessionAndLinksThePartnerApp() {
        FragmentActivity menu = SportsStatsTest.host(WorldCupMenuFragment.class);
        FragmentActivity groups = open(menu, R.id.wc_menu_item_grupos, WcGroupsFragment.class);
        assertTrue(SportsStatsTest.until(() -> groups.findViewById(R.id.wc_group_show_more) != null));
        assertTrue(StandIns.screenText(groups).contains("Grupo A"));
        FragmentActivity group = open(groups, R.id.wc_group_show_more, WorldCupGroupFragment.class);
        assertTrue(SportsStatsTest.shows(group, "Ghana"));
        System.out.println("== group\n" + StandIns.screenText(group));

        // no session: following a match asks to sign in, and signing in opens the login screen
        group.findViewById(R.id.wc_toggle_notification_button).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent login = shadowOf(group).getNextStartedActivityForResult().intent;
        assertEquals(LoginFragment.class.getName(), login.getStringExtra("fa:fclass"));

        // neither the partner app nor the store app is installed, only a browser: the store's web page opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browse");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        group.findViewById(R.id.btn_open_btg).performClick();
        Intent store = shadowOf(group).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("play.google.com", Uri.parse(store.getDataString()).getHost());
    }
}
