/*
 * Checks the World Cup screens reached from the World Cup menu: the calendar, the groups and a
 * single group. Each screen is opened by open, which clicks an item, checks the fa:fclass extra of
 * the started intent and builds that FragmentActivity, so screens chain from the menu to the
 * groups to one group. Score changes are sent as wc18_cal pushes to SkyMessagingService. The
 * pushes are built from rows that read fetches from the backend, so their format matches. StandIns
 * is started before every test.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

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

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.notifications.SkyMessagingService;
import sky.com.worldcup.model.Match;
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
        // The helper fails at once if the click started nothing or a different fragment, instead
        // of building an activity from the wrong intent.
        menu.findViewById(item).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(fragment.getName(), next.getStringExtra("fa:fclass"));
        return Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
    }

    @Test
    public void calendarShowsTheMatches() throws Exception {
        FragmentActivity menu = SportsStatsTest.host(WorldCupMenuFragment.class);
        FragmentActivity calendar = open(menu, R.id.wc_menu_item_calendario, MatchCalendarFragment.class);
        assertTrue(SportsStatsTest.shows(calendar, "México"));
        System.out.println("== calendar\n" + StandIns.screenText(calendar));
        // A match with no score yet shows a dash for each side between the two team names.
        assertTrue(StandIns.screenText(calendar).contains("España\n-\n-\nCorea"));

        // a wc18_cal push: the match has started, 1-0
        JSONArray rows = new JSONObject(read(StandIns.backend + "/sports/world_cup/816")).getJSONArray("s").getJSONObject(0).getJSONArray("r");
        JSONArray row = null;
        // The row whose first two cells are España and Corea is taken. If none matches, row stays
        // null and the put below throws, which fails the test.
        for (int i = 0; i < rows.length(); i++) if (rows.getJSONArray(i).getString(0).equals("España") && rows.getJSONArray(i).getString(1).equals("Corea")) row = rows.getJSONArray(i);
        // Cells 4 and 5 take the home and away scores, and cells 8 and 11 are set as for a match
        // that has started. Cell 10, read further down, is compared with each match's id.
        row.put(4, "1").put(5, "0").put(8, 1).put(11, "En juego");
        // The push wraps the single row in the backend's s and r layout: one section holding one
        // row.
        String update = new JSONObject().put("s", new JSONArray().put(new JSONObject().put("r", new JSONArray().put(row)))).toString();
        Robolectric.setupService(SkyMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("wc").addData("type", "wc18_cal").addData("result", update).build());
        // the calendar's list holds the new score (the list is scrolled to another day)
        String id = row.getString(10);
        // The list is scrolled to another day, so the check reads the fragment's matches by id
        // instead of reading the screen text.
        assertTrue(SportsStatsTest.until(() -> {
            for (Object m : MatchCalendarFragment.getInstance().matches)
                if (((Match) m).matchId.equals(id)) return "1".equals(((Match) m).homeScore) && "0".equals(((Match) m).awayScore);
            return false;
        }));
    }

    @Test
    public void goToCurrentWithAComingFirstMatchChecksThatMatch() throws Exception {
        FragmentActivity menu = SportsStatsTest.host(WorldCupMenuFragment.class);
        FragmentActivity calendar = open(menu, R.id.wc_menu_item_calendario, MatchCalendarFragment.class);
        assertTrue(SportsStatsTest.shows(calendar, "México"));

        // a wc18_cal push: the calendar's first match is coming soon
        JSONArray row = new JSONObject(read(StandIns.backend + "/sports/world_cup/816")).getJSONArray("s").getJSONObject(0).getJSONArray("r").getJSONArray(0);
        // Both scores are set to null, with 0 in cell 8 and COMING_SOON in cell 11. The first
        // match is then expected to reach status 14.
        row.put(4, JSONObject.NULL).put(5, JSONObject.NULL).put(8, 0).put(11, "COMING_SOON");
        String update = new JSONObject().put("s", new JSONArray().put(new JSONObject().put("r", new JSONArray().put(row)))).toString();
        Robolectric.setupService(SkyMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("wc").addData("type", "wc18_cal").addData("result", update).build());
        MatchCalendarFragment f = MatchCalendarFragment.getInstance();
        assertTrue(SportsStatsTest.until(() -> ((Match) f.matches.get(0)).status == 14));

        // the go-to-current button checks the first match's row (the load checked the last one)
        int first = f.adapter.rows.indexOf(0);
        // indexOf(0) finds the list position whose entry is 0, meaning the first match. That
        // position must exist and must not be checked yet.
        assertTrue(first >= 0 && f.listView.getCheckedItemPosition() != first);
        calendar.findViewById(R.id.button_go_to_current).performClick();
        // The button has to move the check to that position.
        assertTrue(SportsStatsTest.until(() -> f.listView.getCheckedItemPosition() == first));
    }

    static String read(String url) throws Exception {
        // try-with-resources closes the stream. The whole body is read and decoded as UTF-8.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void groupAsksForASessionAndLinksThePartnerApp() {
        FragmentActivity menu = SportsStatsTest.host(WorldCupMenuFragment.class);
        FragmentActivity groups = open(menu, R.id.wc_menu_item_grupos, WcGroupsFragment.class);
        // The show-more button exists only after the groups have loaded, so its presence is the
        // signal to go on.
        assertTrue(SportsStatsTest.until(() -> groups.findViewById(R.id.wc_group_show_more) != null));
        assertTrue(StandIns.screenText(groups).contains("Grupo A"));
        FragmentActivity group = open(groups, R.id.wc_group_show_more, WorldCupGroupFragment.class);
        assertTrue(SportsStatsTest.shows(group, "Ghana"));
        System.out.println("== group\n" + StandIns.screenText(group));

        // no session: following a match asks to sign in, and signing in opens the login screen
        group.findViewById(R.id.wc_toggle_notification_button).performClick();
        // Following a match without a session shows an AlertDialog, and its positive button asks
        // to sign in.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, after which the login screen
        // has been started for a result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent login = shadowOf(group).getNextStartedActivityForResult().intent;
        assertEquals(LoginFragment.class.getName(), login.getStringExtra("fa:fclass"));

        // neither the partner app nor the store app is installed, only a browser: the store's web page opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an activity that nothing resolves throws an error. The
        // browser registered here is therefore the only target for the link.
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browse");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter accepts VIEW intents on https links, so the store's web page resolves to the
        // browser.
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        group.findViewById(R.id.btn_open_btg).performClick();
        Intent store = shadowOf(group).getNextStartedActivity();
        assertNotNull(store);
        // Only the host is compared, so any path or query on the store page passes.
        assertEquals("play.google.com", Uri.parse(store.getDataString()).getHost());
    }

    @Test
    public void groupsShowEachTeamsPointsAndGoalDifference() {
        FragmentActivity menu = SportsStatsTest.host(WorldCupMenuFragment.class);
        FragmentActivity groups = open(menu, R.id.wc_menu_item_grupos, WcGroupsFragment.class);
        assertTrue(SportsStatsTest.shows(groups, "México"));
        // México beat Canadá 2-1 and drew 1-1 with Japón: 4 points, goal difference 1
        ArrayList<View> named = new ArrayList<>();
        groups.getWindow().getDecorView().findViewsWithText(named, "México", View.FIND_VIEWS_WITH_TEXT);
        View row = null;
        // Several views may show México. The one with the team-name id sits in the table row, and
        // its parent holds that row's points and difference cells.
        for (View v : named) if (v.getId() == R.id.group_team_name) row = (View) v.getParent();
        assertNotNull(row);
        // A win and a draw give 3 + 1 = 4 points. Goals for are 2 + 1 = 3 and goals against are 1
        // + 1 = 2, so the difference is 3 - 2 = 1.
        assertEquals("4", ((TextView) row.findViewById(R.id.group_team_pts)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.group_team_dif)).getText().toString());
    }
}
