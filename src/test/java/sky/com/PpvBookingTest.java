package sky.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.base.FragmentActivity;
import sky.com.base.SEL;
import sky.com.skyservices.SKYServicesActivity;
import unnamed.ProgramListFragment;

/** Pay-per-view catalogue, purchase and history; recording bookings on a receiver (issue 14). */
@RunWith(RobolectricTestRunner.class)
public class PpvBookingTest {
    /** The start as StartTest takes it: launcher, services screen, the first plan chosen. */
    static void start() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, next).setup().get();
        services.findViewById(R.id.service1).performClick();
    }

    /** The screen's text after the pending layout passes have run. */
    static String shown(android.app.Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return StandIns.screenText(activity);
    }

    /** The texts of a list's rows as its adapter makes them. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), out);
        return out.toString();
    }

    static void texts(android.view.View view, StringBuilder out) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0)
            out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
    }

    static FragmentActivity open(Class<?> fragment, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", fragment.getName());
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    @Test
    public void catalogueListsPpvEvents() throws Exception {
        start();
        FragmentActivity activity = open(ProgramListFragment.class, null);
        ListView list = activity.findViewById(R.id.list);
        assertTrue(StandIns.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        System.out.println("== catalogue\n" + rows(list));
    }
}
