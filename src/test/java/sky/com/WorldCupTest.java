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
import unnamed.MatchCalendarFragment;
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
}
