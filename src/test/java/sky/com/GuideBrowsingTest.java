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
import org.robolectric.shadows.ShadowDialog;

import sky.com.model.GuideCache;
import sky.com.model.Receptor;
import unnamed.EpgFragment;
import unnamed.FavoritesFragment;
import unnamed.MediaCache;
import unnamed.SkyRemote;
import sky.com.skyservices.SKYServicesActivity;
import unnamed.PrefsHelper;

/** Guide browsing: plan choice, categories, channels, the EPG grid, programme detail, favourites. */
@RunWith(RobolectricTestRunner.class)
public class GuideBrowsingTest {
    /**
     * The guide and the receptor a test leaves behind are static in the app: later tests start without them. A guide or
     * grid load still running would be joined by the next test's load but delivered to this test's looper: it ends first.
     */
    @After
    public void tearDown() {
        StandIns.until(() -> !MediaCache.isRunning(R.id.cache_channels, null) && !MediaCache.isRunning(R.id.cache_epg, 1), 8000);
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

    /** The texts of every row of the guide's channel list (tab 12) or category grid (11), as the user scrolls through them. */
    static String tab(SKYGuideActivity g, int tab) {
        g.drawerState.openTab(tab, null);
        String shared = tab == 12 ? "Peques" : "Infantiles";
        // read through the rows, not the screen: the World Cup tile that the plan's settings put first pushes a row below the grid's fold
        assertTrue(StandIns.until(() -> !GuideCache.isCacheEmpty() && rows(g, tab).contains(shared), 15000));
        return rows(g, tab);
    }

    static String rows(SKYGuideActivity g, int tab) {
        android.widget.AbsListView list = g.findViewById(tab == 12 ? R.id.channels_list : R.id.categories_grid);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) rows.append(StandIns.text(list.getAdapter().getView(i, null, list)));
        return rows.toString();
    }

    /** Whether the guide's channel list and category grid hold the series (plans 7, 8, 15) and HD (8, 15, 9, 1009) channel and category. */
    static void shows(SKYGuideActivity g, boolean series, boolean hd) {
        String channels = tab(g, 12), categories = tab(g, 11);
        assertEquals(channels, series, channels.contains("Series"));
        assertEquals(channels, hd, channels.contains("Cinema HD"));
        assertEquals(categories, series, categories.contains("Series"));
        assertEquals(categories, hd, categories.contains("Alta definición"));
    }

    @Test
    public void eachPlanShowsItsChannelsAndCategories() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        assertEquals(7, PrefsHelper.getInt("pref_epg_sky"));
        shows(g, true, false);
        // with the guide running the services screen offers the change (cancel, since a plan is saved): the HD service 9
        SKYServicesActivity again = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.cancel).getVisibility());
        again.findViewById(R.id.service5).performClick();
        assertEquals(9, PrefsHelper.getInt("pref_epg_sky"));
        g = Robolectric.buildActivity(SKYGuideActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        shows(g, false, true);
        // the guide's HD switch turned off takes plan 9 to its SD pair 5, and back on to 9
        android.widget.CompoundButton hd = g.findViewById(R.id.hd_switch);
        assertTrue(hd.isChecked());
        hd.performClick();
        assertEquals(5, PrefsHelper.getInt("pref_epg_sky"));
        shows(g, false, false);
        hd.performClick();
        assertEquals(9, PrefsHelper.getInt("pref_epg_sky"));
        shows(g, false, true);
        // Cancelar on the services screen closes it, the plan kept
        SKYServicesActivity cancelled = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        cancelled.findViewById(R.id.cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(9, PrefsHelper.getInt("pref_epg_sky"));
    }

    @Test
    public void categoryOpensItsSchedule() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        GridView grid = g.findViewById(R.id.categories_grid);
        assertTrue(StandIns.until(() -> StandIns.screenText(g).contains("Películas"), 3000));
        // plan 7 has the World Cup module: its tile comes first and opens its tab; the first category after it its channels
        assertEquals("Rusia 2018", ((android.widget.TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, grid.getAdapter().getItemId(1));
        Activity schedule = follow(g, "Noticias 24");
        assertTrue(StandIns.screenText(schedule).contains("101"));
        grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
        assertEquals(10, g.drawerState.currentTab);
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
        // the channel's daily airings (stubs/guide.json) under today's header, each row with its programme's title
        assertTrue(shown, shown.contains("Hoy") && shown.contains("Cinema - 102") && shown.contains("El Último Viaje"));
    }

    /** A channel with no airings (Series): its "Cargando..." closes when opened from its category, on the screen's refresh 5 s later, and reopened from Canales. */
    @Test
    public void emptyChannelScheduleClosesItsDialog() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        tap(g.findViewById(R.id.categories_grid), "Series");
        Activity schedule = follow(g, "105");
        ((android.view.ViewGroup) schedule.findViewById(R.id.channels)).getChildAt(0).performClick();
        android.app.Dialog opened = ShadowDialog.getLatestDialog();
        assertTrue(StandIns.until(() -> !opened.isShowing(), 8000));
        assertTrue(StandIns.screenText(schedule).contains(g.getString(R.string.schedule_empty)));
        assertTrue(StandIns.until(() -> ShadowDialog.getLatestDialog() != opened, 8000));
        assertTrue(StandIns.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 8000));
        tab(g, 12);
        tap(g.findViewById(R.id.channels_list), "Series");
        follow(g, "Series");
        assertTrue(StandIns.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 8000));
    }

    /** Scrolls the list to the row showing the text, as a user does, and taps it. */
    static void tap(android.widget.AbsListView list, String text) {
        for (int first = 0; first < list.getCount(); first++) {
            list.setSelection(first);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (StandIns.text(list.getChildAt(i)).contains(text)) {
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(list.getChildAt(i), position, list.getAdapter().getItemId(position));
                    return;
                }
            }
        }
        throw new AssertionError(text + " not in " + StandIns.text(list));
    }

    @Test
    public void epgGridSearchReloadFavouriteAndTune() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        Receptor receptor = new Receptor(g, "uuid:epg", "127.0.0.1", "010B4A000009");
        receptor.save(g);
        receptor.online = true;
        SkyRemote.defaultReceptor = receptor;
        EpgFragment epg = epg(g);
        assertNotNull(epg.epgData.airingsByChannel.get(102));
        // reload drops the pages and loads them again
        // a one-letter search is refused with a toast that asks for what the check wants
        epg.searchEdit.setText("a");
        epg.onEditorAction(epg.searchEdit, 3, null);
        assertEquals("Escribe al menos 2 letras.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, epg.searchResults);
        // a programme's title finds its airings in the grid's window, counted from the first
        long from = epg.epgView.xToTime(epg.epgView.getScrollX()), to = epg.epgView.xToTime(epg.epgView.getWidth() + epg.epgView.maxScrollX);
        sky.com.model.Airing later = null;
        for (Object a : ((java.util.TreeMap) epg.epgData.airingsByChannel.get(102)).values()) {
            long middle = ((sky.com.model.Airing) a).startTime.getTime() + ((sky.com.model.Airing) a).durationMs / 2;
            if (middle > from && middle < to) later = (sky.com.model.Airing) a;
        }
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

    /** Stepping back after the favourites filter shortened the grid's search results lands on the new last result. */
    @Test
    public void epgSearchStepsBackWithinResultsShortenedByFavourites() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        EpgFragment epg = epg(g);
        epg.showChannelDialog(101);
        epg.channelDialog.findViewById(R.id.action_toggleFavorite).performClick();
        StandIns.until(() -> false, 300);
        epg.searchEdit.setText("Noche");
        epg.onEditorAction(epg.searchEdit, 3, null);
        int all = epg.searchResults.length;
        // from the first result back to the last
        epg.getView().findViewById(R.id.action_backward).performClick();
        assertEquals(all + "/" + all, epg.searchCounter.getText().toString());
        epg.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_settings_epg));
        epg.settingsDialog.findViewById(R.id.favorites_settings_epg).performClick();
        // channel 101's airings are kept, Box: Noche de Campeones on 150 drops out
        int favourites = epg.searchResults.length;
        assertTrue(favourites > 0 && favourites < all - 1);
        epg.getView().findViewById(R.id.action_backward).performClick();
        assertEquals(favourites + "/" + favourites, epg.searchCounter.getText().toString());
        assertEquals(epg.searchResults[favourites - 1], epg.selectedAiring);
    }

    /** Opens the guide's grid tab and waits for its airings. */
    static EpgFragment epg(SKYGuideActivity g) {
        g.drawerState.openTab(13, null);
        StandIns.until(() -> false, 300);
        EpgFragment epg = (EpgFragment) g.drawerState.currentFragment;
        assertTrue(StandIns.until(() -> epg.epgData.airingsByChannel.size() > 0, 8000));
        return epg;
    }

    /** Touches the grid's row of the given item at the current time, held for the given time. */
    static void touch(EpgFragment epg, int item, long holdMs) {
        sky.com.epg.EPGView grid = epg.epgView;
        int row = epg.epgData.items.indexOf(item);
        float x = grid.timeToX(System.currentTimeMillis()) - grid.getScrollX(), y = grid.channelToY(row) + grid.channelHeight / 2f - grid.getScrollY();
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + holdMs, android.view.MotionEvent.ACTION_UP, x, y, 0));
        StandIns.until(() -> false, 200);
    }

    @Test
    public void epgCellHeldOpensProgrammeDetail() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        EpgFragment epg = epg(g);
        // the grid dragged to this moment, a tap opens the films category, then a long press on channel 102's cell
        epg.epgView.scrollTo(epg.epgView.timeToX(System.currentTimeMillis()) - epg.epgView.getWidth() / 2, 0);
        touch(epg, -4, 0);
        touch(epg, 102, 1000);
        // the detail beside the grid: the title and synopsis of the programme on air (stubs/guide.json fills 102 at every hour)
        assertTrue(StandIns.until(() -> epg.getChildFragmentManager().findFragmentById(R.id.program_detail_drawer) != null, 3000));
        unnamed.ProgramDetailFragment detail = (unnamed.ProgramDetailFragment) epg.getChildFragmentManager().findFragmentById(R.id.program_detail_drawer);
        assertTrue(StandIns.until(() -> detail.descriptionView.getText().toString().endsWith("."), 5000));
        String title = detail.titleView.getText().toString();
        assertTrue(title, java.util.Arrays.asList("El Último Viaje", "Risas en Familia", "Ciudad de Sombras").contains(title));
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
        EpgFragment epg = epg(g);
        epg.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_settings_epg));
        epg.settingsDialog.findViewById(R.id.favorites_settings_epg).performClick();
        assertEquals(java.util.Arrays.asList(104), epg.epgData.filter);
        assertEquals("Favoritos", epg.getTitle());
    }

    @Test
    public void programmeDetailWithItsActions() throws Exception {
        SKYGuideActivity g = guide(R.id.service1);
        // signed in on the app's login screen: the guide's settings then offer recording
        Activity login = Robolectric.buildActivity(sky.com.base.FragmentActivity.class, new Intent(g, sky.com.base.FragmentActivity.class)
                .putExtra("fa:fclass", unnamed.LoginFragment.class.getName())).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.login_usuario)).setText("ana@example.com");
        ((android.widget.EditText) login.findViewById(R.id.login_password)).setText("Cielo2024");
        login.findViewById(R.id.action_send).performClick();
        assertTrue(StandIns.until(login::isFinishing, 8000));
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
        // the poster of the programme's "_p" variant
        sky.com.program.ProgramActivity programme = (sky.com.program.ProgramActivity) detail;
        assertTrue(StandIns.until(() -> programme.posterView.getDrawable() != null, 5000));
        Receptor receptor = new Receptor(detail, "uuid:detail", "127.0.0.1", "010B4A000008");
        receptor.save(detail);
        receptor.online = true;
        SkyRemote.defaultReceptor = receptor;
        // the signed-in account's receptor, on the network
        new Receptor(detail, "uuid:account", "127.0.0.1", "CE0B75001234").save(detail);
        androidx.fragment.app.FragmentManager fm = programme.getSupportFragmentManager();
        // record: the booking screen sends the airing's event to the receiver
        detail.findViewById(R.id.program_book).performClick();
        StandIns.until(() -> false, 300);
        ((unnamed.BookingFragment) fm.findFragmentById(R.id.detail)).getView().findViewById(R.id.send).performClick();
        String event = programme.airing.getAiringKey();
        assertTrue(StandIns.until(() -> stubs.ReceiverStub.instance().bookings.values().stream().anyMatch(b -> event.equals(b.optString("contentInstanceId"))), 8000));
        // remind opens the reminder screen; pay-per-view is off in the app's settings (App.refreshSettings), so no PPV action
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        detail.findViewById(R.id.program_remind).performClick();
        StandIns.until(() -> false, 300);
        assertTrue(fm.findFragmentById(R.id.detail) instanceof unnamed.ReminderFragment);
        assertEquals(null, detail.findViewById(R.id.program_ppv));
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
