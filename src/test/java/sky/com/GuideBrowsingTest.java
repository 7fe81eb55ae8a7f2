package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.model.GuideCache;
import sky.com.model.Receptor;
import unnamed.EpgFragment;
import unnamed.FavoritesFragment;
import unnamed.SkyRemote;
import sky.com.skyservices.SKYServicesActivity;
import unnamed.PrefsHelper;

/** Guide browsing: plan choice, categories, channels, the EPG grid, programme detail, favourites. */
@RunWith(RobolectricTestRunner.class)
public class GuideBrowsingTest {
    /** The guide and the receptor a test leaves behind are static in the app: later tests start without them. */
    @After
    public void tearDown() {
        SKYGuideBaseActivity.activeInstance = null;
        SkyRemote.defaultReceptor = null;
    }

    /** The services screen with no plan saved, a service button clicked, the guide it opens. */
    static SKYGuideActivity guide(int serviceButton) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        services.findViewById(serviceButton).performClick();
        Intent next = shadowOf(services).getNextStartedActivity();
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class, next).setup().get();
        assertTrue(StandIns.until(() -> !GuideCache.isCacheEmpty(), 8000));
        return guide;
    }

    /** The activity the given one started last, built and left to load. */
    static Activity follow(Activity from, String text) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        Activity shown = Robolectric.buildActivity(classOf(next), next).setup().get();
        StandIns.until(() -> StandIns.screenText(shown).contains(text), 8000);
        return shown;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void servicesLoginOpensSignInThenGuide() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        services.findViewById(R.id.nav_login).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(services).getNextStartedActivityForResult();
        assertEquals(15, login.requestCode);
        assertEquals(unnamed.LoginFragment.class.getName(), shadowOf(services).getNextStartedActivity().getStringExtra("fa:fclass"));
        // signed in (RESULT_OK): the guide opens; cancelled: nothing more
        shadowOf(services).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(services).getNextStartedActivity());
        shadowOf(services).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(SKYGuideActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void planChosenKeptAndSwitchedToHd() throws Exception {
        SKYGuideActivity g = guide(R.id.service5);
        assertEquals(9, PrefsHelper.getInt("pref_epg_sky"));
        assertTrue(StandIns.screenText(g).contains("Categorías"));
        // the HD switch turned off takes plan 9 to its SD pair 5, and back on to 9
        android.widget.CompoundButton hd = new android.widget.Switch(g);
        new EpgToggleListener().onCheckedChanged(hd, false);
        assertEquals(5, PrefsHelper.getInt("pref_epg_sky"));
        new EpgToggleListener().onCheckedChanged(hd, false);
        assertEquals(5, PrefsHelper.getInt("pref_epg_sky"));
        new EpgToggleListener().onCheckedChanged(hd, true);
        assertEquals(9, PrefsHelper.getInt("pref_epg_sky"));
        // with the guide running the services screen offers the change, with cancel since a plan is saved
        SKYServicesActivity again = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void categoryOpensItsSchedule() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        GridView grid = g.findViewById(R.id.categories_grid);
        assertTrue(StandIns.until(() -> StandIns.screenText(g).contains("Películas"), 3000));
        int p = 0;
        while (grid.getAdapter().getItemId(p) != 4) p++;
        grid.performItemClick(grid.getChildAt(p), p, 4);
        Activity schedule = follow(g, "Cinema");
        assertTrue(StandIns.screenText(schedule).contains("102"));
    }

    @Test
    public void channelOpensItsSchedule() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        g.drawerState.openTab(12, null);
        assertTrue(StandIns.until(() -> StandIns.screenText(g).contains("Cinema"), 3000));
        ListView list = g.findViewById(R.id.channels_list);
        list.performItemClick(list.getChildAt(2), 2, list.getAdapter().getItemId(2));
        Activity schedule = follow(g, "Hoy");
        String shown = StandIns.screenText(schedule);
        // the channel's daily airings (stubs/guide.json) under today's header
        assertTrue(shown, shown.contains("Hoy") && shown.contains("Cinema - 102"));
    }

    @Test
    public void epgGridSearchReloadFavouriteAndTune() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        Receptor receptor = new Receptor(g, "uuid:epg", "127.0.0.1", "010B4A000009");
        receptor.save(g);
        receptor.online = true;
        SkyRemote.defaultReceptor = receptor;
        g.drawerState.openTab(13, null);
        StandIns.until(() -> false, 300);
        EpgFragment epg = (EpgFragment) g.drawerState.currentFragment;
        assertTrue(StandIns.until(() -> epg.epgData.airingsByChannel.size() > 0, 8000));
        assertNotNull(epg.epgData.airingsByChannel.get(102));
        // reload drops the pages and loads them again
        // a one-letter search is refused with a toast
        epg.searchEdit.setText("a");
        epg.onEditorAction(epg.searchEdit, 3, null);
        assertEquals(g.getString(R.string.search_epg_to_short), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, epg.searchResults);
        // a programme's title finds its airings in the grid, counted from the first
        sky.com.model.Airing later = (sky.com.model.Airing) ((java.util.TreeMap) epg.epgData.airingsByChannel.get(102)).lastEntry().getValue();
        epg.searchEdit.setText(later.getProgram().title);
        epg.onEditorAction(epg.searchEdit, 3, null);
        assertTrue(epg.searchResults.length > 0);
        for (sky.com.model.Airing found : epg.searchResults) assertTrue(found.getProgram().title.contains(later.getProgram().title));
        assertEquals("1/" + epg.searchResults.length, epg.searchCounter.getText().toString());
        epg.onRefresh();
        assertEquals(0, epg.epgData.airingsByChannel.size());
        assertTrue(StandIns.until(() -> epg.epgData.airingsByChannel.size() > 0, 8000));
        // a channel's dialog: add it to favourites, then tune it on the receiver
        epg.showChannelDialog(103);
        android.widget.TextView fav = epg.channelDialog.findViewById(R.id.action_toggleFavorite);
        fav.performClick();
        StandIns.until(() -> false, 300);
        assertTrue(EpgFragment.loadFavoriteChannelIds().contains(103));
        epg.showChannelDialog(103);
        android.view.View tune = epg.channelDialog.findViewById(R.id.tune_button);
        assertNotNull(tune);
        tune.performClick();
        assertTrue(StandIns.until(() -> stubs.ReceiverStub.instance().tunedMajor == 103, 5000));
    }

    @Test
    public void favouritePickedShowsInListAndEpg() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        g.drawerState.openTab(18, null);
        StandIns.until(() -> false, 300);
        FavoritesFragment favs = (FavoritesFragment) g.drawerState.currentFragment;
        favs.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_new));
        Activity picker = follow(g, "Cinema");
        // the picker lists the plan's channels to choose from
        assertTrue(StandIns.screenText(picker).contains("Deportes"));
        GridView grid = picker.findViewById(R.id.channels_grid);
        grid.performItemClick(grid.getChildAt(3), 3, grid.getAdapter().getItemId(3));
        assertEquals(java.util.Arrays.asList(104), EpgFragment.loadFavoriteChannelIds());
        picker.finish();
        favs.onResume();
        assertTrue(StandIns.until(() -> StandIns.screenText(g).contains("Peques"), 3000));
        // the grid's settings: favourites only keeps the favourite channel
        g.drawerState.openTab(13, null);
        StandIns.until(() -> false, 300);
        EpgFragment epg = (EpgFragment) g.drawerState.currentFragment;
        assertTrue(StandIns.until(() -> epg.epgData.airingsByChannel.size() > 0, 8000));
        epg.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_settings_epg));
        epg.settingsDialog.findViewById(R.id.favorites_settings_epg).performClick();
        assertEquals(java.util.Arrays.asList(104), epg.epgData.filter);
        assertEquals("Favoritos", epg.getTitle());
    }

    @Test
    public void programmeDetailWithItsActions() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        g.drawerState.openTab(12, null);
        assertTrue(StandIns.until(() -> StandIns.screenText(g).contains("Cinema"), 3000));
        ListView list = g.findViewById(R.id.channels_list);
        list.performItemClick(list.getChildAt(2), 2, list.getAdapter().getItemId(2));
        Activity schedule = follow(g, "Hoy");
        ListView rows = schedule.findViewById(android.R.id.list);
        rows.performItemClick(rows.getChildAt(1), 1, rows.getAdapter().getItemId(1));
        Activity detail = follow(schedule, "Drama en alta mar.");
        // programme detail (cache_program): title, length, synopsis, director and cast of stubs/guide.json
        String shown = StandIns.screenText(detail);
        assertTrue(shown, shown.contains("El Último Viaje") && shown.contains("120 min.") && shown.contains("Elena Soto"));
        Receptor receptor = new Receptor(detail, "uuid:detail", "127.0.0.1", "010B4A000008");
        receptor.save(detail);
        receptor.online = true;
        SkyRemote.defaultReceptor = receptor;
        // its actions: the programme's schedule beside it, watch opens the player, tune reaches the receiver
        detail.findViewById(R.id.program_see_schedule).performClick();
        StandIns.until(() -> false, 300);
        assertTrue(((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().getFragments().get(0) instanceof sky.com.program.ScheduleFragment);
        detail.findViewById(R.id.program_watch_here).performClick();
        assertEquals(sky.com.hmc.player.RecordingsWithPlayerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.program_tune).performClick();
        assertTrue(StandIns.until(() -> stubs.ReceiverStub.instance().tunedMajor == 102, 5000));
    }
}
