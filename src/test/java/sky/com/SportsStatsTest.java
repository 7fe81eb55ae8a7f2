package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import sky.com.base.FragmentActivity;
import sky.com.notifications.SkyMessagingService;
import sky.com.sportstats.StatisticsActivityV2;
import unnamed.SportsStatisticsFragment;

/** Sports statistics, opened as the app opens them (FragmentActivity, StatisticsActivity), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SportsStatsTest {
    @Before
    public void standIns() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
    }

    static FragmentActivity host(Class<?> fragment) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("fa:fclass", fragment.getName());
        return Robolectric.buildActivity(FragmentActivity.class, i).setup().get();
    }

    static boolean shows(Activity a, String text) {
        return until(() -> StandIns.screenText(a).contains(text));
    }

    /** StandIns.until, also letting the main looper's clock run so that posted layouts and frames happen. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        return StandIns.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 8000);
    }

    @Test
    public void tournamentMenuOpensItsCalendar() {
        FragmentActivity menu = host(SportsStatisticsFragment.class);
        assertTrue(until(() -> menu.getWindow().getDecorView().findViewWithTag("LMX") != null));
        menu.getWindow().getDecorView().findViewWithTag("LMX").performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StatisticsActivityV2.class.getName(), next.getComponent().getClassName());
        StatisticsActivityV2 stats = Robolectric.buildActivity(StatisticsActivityV2.class, next).setup().get();
        assertTrue(shows(stats, "Halcones"));
        // the download's merge ends the refresh it turned on, so the spinner leaves the list
        assertTrue(until(() -> !((SwipeRefreshLayout) stats.findViewById(R.id.swipe_refresh_layout)).isRefreshing()));
        System.out.println("== tournament\n" + StandIns.screenText(stats));

        // a live stats-calendar push with the next match under way refreshes the calendar
        String live = "{\"e\":[{\"ei\":\"L4\",\"st\":\"2030-01-01 19:00:00\",\"ti\":\"LMX\",\"et\":\"soccer\",\"soccer\":{\"s\":\"En juego\","
                + "\"hs\":\"3\",\"as\":\"1\",\"ht\":\"14\",\"at\":\"11\",\"stg\":\"Jornada 3\",\"stgo\":3,\"kt\":\"2030-01-01 19:00:00\"}}]}";
        Robolectric.setupService(SkyMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("stats").addData("type", "stats-calendar").addData("result", live).build());
        assertTrue(shows(stats, "Delfines 3 - 1 Halcones"));
        // pulled down, the calendar is loaded again from the server
        SportsScreensTest.pull(stats.findViewById(R.id.swipe_refresh_layout));
        assertTrue(shows(stats, "Delfines  -  Halcones"));

        // the rankings tab shows the table in the tournament's colours (stored with the menu's tournament list)
        stats.findViewById(R.id.tournament_rankings).performClick();
        assertTrue(shows(stats, "Tabla general"));
        assertTrue(until(() -> stats.findViewById(R.id.topFrame).getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) stats.findViewById(R.id.topFrame).getBackground()).getColor() == 0xFF0B3D2E));
        // opened again from a new sports menu, which stores the tournament list again: the calendar lists its matches
        assertTrue(shows(SportsScreensTest.tournament("LMX"), "Halcones 2 - 0 Toros"));
    }
    /** A tournament whose theme gives a malformed top bar colour still lists its matches, in the rows' own colours, and its rankings. */
    @Test
    public void tournamentWithAMalformedThemeColourStillShows() throws Exception {
        org.json.JSONObject theme = stubs.BackendStub.instance().sports.data.getJSONArray("tournaments").getJSONObject(1).getJSONObject("theme");
        String colour = theme.getString("tbar_bg_color");
        theme.put("tbar_bg_color", "#0B3D2");
        try {
            StatisticsActivityV2 stats = SportsScreensTest.tournament("LMX");
            assertTrue(shows(stats, "Halcones 2 - 0 Toros"));
            assertTrue(((android.widget.TextView) PaymentTest.find(stats.getWindow().getDecorView(), "Halcones 2 - 0 Toros")).getCurrentTextColor() != 0);
            stats.findViewById(R.id.tournament_rankings).performClick();
            assertTrue(shows(stats, "Tabla general"));
        } finally {
            theme.put("tbar_bg_color", colour);
        }
    }
}
