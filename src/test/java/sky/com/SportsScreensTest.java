package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.google.firebase.messaging.RemoteMessage;

import sky.com.base.FragmentActivity;
import sky.com.database.tuple.sports.SoccerMatchEvent;
import sky.com.notifications.SkyMessagingService;
import sky.com.sportstats.StatisticsActivity;
import sky.com.sportstats.StatisticsActivityV2;
import sky.com.worldcup.model.Match;
import sky.com.worldcup.model.Team;
import unnamed.AbstractRowAdapter;
import unnamed.MatchCalendarFragment;
import unnamed.MatchDetailFragment;
import unnamed.MatchLineupFragment;
import unnamed.MatchNavigator;
import unnamed.PlayerProfileFragment;
import unnamed.PrefsHelper;
import unnamed.SportsStatisticsFragment;
import unnamed.TeamDetailFragment;
import unnamed.TeamListFragment;
import unnamed.WcGroupsFragment;
import unnamed.WcRankingsFragment;
import unnamed.WorldCupGroupFragment;
import unnamed.WorldCupMenuFragment;
import unnamed.WorldCupStadiumListFragment;

/** The sports and World Cup screens past the calendars and groups, as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SportsScreensTest {
    @Before
    public void standIns() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
    }

    /** The tournament's calendar, opened from the sports menu. */
    static StatisticsActivityV2 tournament(String id) {
        FragmentActivity menu = SportsStatsTest.host(SportsStatisticsFragment.class);
        assertTrue(SportsStatsTest.until(() -> menu.getWindow().getDecorView().findViewWithTag(id) != null));
        menu.getWindow().getDecorView().findViewWithTag(id).performClick();
        return Robolectric.buildActivity(StatisticsActivityV2.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /** The finished Liga MX match L1 (Halcones 2-0 Toros), opened from its tournament's calendar. */
    static FragmentActivity matchDetail() {
        return matchDetail(tournament("LMX"));
    }

    static FragmentActivity matchDetail(StatisticsActivityV2 stats) {
        assertTrue(SportsStatsTest.shows(stats, "Halcones"));
        FragmentActivity detail = match(stats, "L1");
        assertTrue(SportsStatsTest.shows(detail, "Finalizado\nHalcones\n2\n0\nToros"));
        return detail;
    }

    /** The match's row tapped on the tournament's calendar. */
    static FragmentActivity match(Activity calendar, String id) {
        return click(calendar, r -> r instanceof SoccerMatchEvent && id.equals(((SoccerMatchEvent) r).event.eventTitleKey), MatchDetailFragment.class);
    }

    /** Pulls a screen's list down to refresh it. */
    static void pull(View swipe) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /** Clicks the first row of the screen's list that holds what is looked for; returns the screen it opens. */
    static FragmentActivity click(Activity screen, java.util.function.Predicate<Object> row, Class<?> opens) {
        ListView list = screen.findViewById(R.id.list);
        AbstractRowAdapter rows = (AbstractRowAdapter) list.getAdapter();
        int i = 0;
        while (!row.test(rows.getItemData(i))) i++;
        list.performItemClick(null, i, i);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(opens.getName(), next.getStringExtra("fa:fclass"));
        return Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
    }

    /** The World Cup match M1 (México 2-1 Canadá) from the calendar, its lineups shown after a wc18_match push with the players. */
    static FragmentActivity wcMatch() throws Exception {
        FragmentActivity calendar = WorldCupTest.open(SportsStatsTest.host(WorldCupMenuFragment.class), R.id.wc_menu_item_calendario, MatchCalendarFragment.class);
        assertTrue(SportsStatsTest.shows(calendar, "México"));
        FragmentActivity match = click(calendar, r -> r instanceof Match && "M1".equals(((Match) r).matchId), MatchNavigator.class);
        assertTrue(SportsStatsTest.shows(match, "México 2 - 1 Canadá"));
        JSONObject update = new JSONObject().put("mid", "M1").put("ht", team(1, "México")).put("at", team(2, "Canadá"))
                .put("hs", "2").put("as", "1").put("cs", new JSONArray().put(103)).put("cc", new JSONArray().put(103));
        push("wc18_match", update);
        for (androidx.fragment.app.Fragment page : MatchNavigator.getInstance().getChildFragmentManager().getFragments())
            if (page instanceof MatchLineupFragment) pull(page.getView().findViewById(R.id.swipe_refresh_layout));
        return match;
    }

    static JSONObject team(int id, String name) throws Exception {
        JSONArray players = new JSONArray();
        for (int shirt = 1; shirt <= 14; shirt++) players.put(new JSONObject().put("id", "" + (id * 100 + shirt)).put("kn", "Jugador " + shirt).put("ln", "J" + shirt));
        return new JSONObject().put("id", id).put("ne", name).put("pls", new JSONArray()).put("pys", players);
    }

    static void push(String type, JSONObject result) {
        Robolectric.setupService(SkyMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("sports").addData("type", type).addData("result", result.toString()).build());
    }

    @Test
    public void matchDetailLineupAndStats() throws Exception {
        StatisticsActivityV2 calendar = tournament("LMX");
        FragmentActivity detail = matchDetail(calendar);
        // EN DIRECTO, the page the match opens on, lists the fetched plays newest first, without a pull to refresh
        assertTrue(SportsStatsTest.shows(detail, "Final del partido. 2-0\n"));
        String plays = StandIns.screenText(detail);
        assertTrue(plays.indexOf("Final del partido") < plays.indexOf("Termina el primer tiempo."));
        androidx.viewpager.widget.ViewPager pages = detail.findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        assertTrue(SportsStatsTest.shows(detail, "4-4-2\n11\nLuis Torres"));
        assertTrue(SportsStatsTest.shows(detail, "Director Técnico HAL"));
        pages.setCurrentItem(2);
        // the finished match's statistics, never stored yet, are fetched on first open
        assertTrue(SportsStatsTest.shows(detail, "Ataque\n2\nGoles\n0"));
        // back on the calendar: another match at the same stadium, then this one again, which keeps its stadium
        assertTrue(SportsStatsTest.shows(match(calendar, "L2"), "Estadio Norte\nFinalizado\nPumas Rojos"));
        assertTrue(SportsStatsTest.shows(match(calendar, "L1"), "Estadio Norte\nFinalizado\nHalcones"));

        // a World Cup match from the calendar: statistics; its lineups once a wc18_match push brings the teams' players
        FragmentActivity match = wcMatch();
        assertTrue(SportsStatsTest.shows(match, "54\nPosesión (%)\n46"));
        assertTrue(SportsStatsTest.shows(match, "Delantero\n11\nJugador 11\n(8')"));
    }

    /** Signed in, in a region (7) where the backend's configuration (a remote-config push) turns the World Cup module on. */
    static void worldCupWithSession() throws Exception {
        PrefsHelper.putInt(7, "pref_epg_sky");
        AccountTest.login("ana@example.com", "Cielo2024");
        push("remote-config", new JSONObject(WorldCupTest.read(StandIns.backend + "/config")));
        assertTrue(App.Flags.flag2AndActivated);
    }

    @Test
    public void teamsAndPlayers() throws Exception {
        worldCupWithSession();
        FragmentActivity teams = WorldCupTest.open(SportsStatsTest.host(WorldCupMenuFragment.class), R.id.wc_menu_item_selecciones, TeamListFragment.class);
        assertTrue(SportsStatsTest.shows(teams, "México"));
        FragmentActivity team = click(teams, r -> ((Team) r).id == 1, TeamDetailFragment.class);
        assertTrue(SportsStatsTest.shows(team, "Ranking FIFA: 15"));
        // with a session the team's statistics (cache_wc_stats) are shown
        assertTrue(SportsStatsTest.shows(team, "Ganados:\n1\nEmpatados:\n1\nPerdidos:\n0"));

        FragmentActivity match = wcMatch();
        assertTrue(SportsStatsTest.shows(match, "Jugador 11"));
        View bubble = null;
        for (androidx.fragment.app.Fragment page : MatchNavigator.getInstance().getChildFragmentManager().getFragments())
            if (page instanceof MatchLineupFragment) bubble = page.getView().findViewById(R.id.match_line_up_container).findViewWithTag("111");
        bubble.performClick();
        Intent next = shadowOf(match).getNextStartedActivity();
        assertEquals(PlayerProfileFragment.class.getName(), next.getStringExtra("fa:fclass"));
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
        assertTrue(SportsStatsTest.shows(player, "Número de camiseta: 11"));
        assertTrue(SportsStatsTest.shows(player, "Partidos:\n2\nGoles:\n2"));
    }

    @Test
    public void rankingsAndStadiums() throws Exception {
        worldCupWithSession();
        FragmentActivity menu = SportsStatsTest.host(WorldCupMenuFragment.class);
        FragmentActivity ranks = WorldCupTest.open(menu, R.id.wc_menu_item_ranks, WcRankingsFragment.class);
        assertTrue(SportsStatsTest.shows(ranks, "Goleadores\nPos\nJugador\nEquipo\nGoles\n1\nCarlos Díaz\nMéxico\n2"));
        FragmentActivity venues = WorldCupTest.open(menu, R.id.wc_menu_item_sedes, WorldCupStadiumListFragment.class);
        assertTrue(SportsStatsTest.shows(venues, "Estadio Azteca\nCiudad de México\nEstadio Akron\nZapopan"));
    }

    /** StatisticsActivity as the sports menu opens it: the tournament's place as "id", "grpid" for its groups. */
    static StatisticsActivity statistics(String type, int id, String league) {
        return Robolectric.buildActivity(StatisticsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class)
                .putExtra("type", type).putExtra("id", id).putExtra("league", league).putExtra("section", "Futbol")).setup().get();
    }

    @Test
    public void statsListAndGroups() {
        // the calendar and table of the league (cache_sportstats 2)
        StatisticsActivity table = statistics("list", 2, "Liga MX");
        assertTrue(SportsStatsTest.shows(table, "Calendario\nFecha\nLocal\nResultado\nVisitante\nCanal"));
        assertTrue(StandIns.screenText(table).contains("Halcones\n2\n0\nToros\n103"));
        // one page per group of the World Cup (cache_sportstats 1)
        StatisticsActivity groups = statistics("grpid", 1, "Copa del Mundo");
        assertTrue(SportsStatsTest.shows(groups, "Grupo A\nGrupo B"));
        assertTrue(StandIns.screenText(groups).contains("México\n2\n1\n1\n0\n3\n2\n4\n1\n1"));
    }

    static void alert(String match) {
        Robolectric.setupService(SkyMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sports").addData("type", "stats-commentary-alert")
                .addData("result", "{\"ei\":\"" + match + "\",\"ti\":\"LMX\"}").addData("gcm.n.e", "1").addData("gcm.n.title", "Liga MX")
                .addData("gcm.n.body", "Comienza el partido").build());
    }

    @Test
    public void livePushesRefreshTheOpenScreens() throws Exception {
        FragmentActivity detail = matchDetail();
        String sports = StandIns.backend + "/sports/";

        // stats-match: the match as the backend serves it, corrected to 3-0
        JSONObject match = new JSONObject(WorldCupTest.read(sports + "sp_statistics_match?m=L1&t=LMX"));
        match.getJSONObject("soccer").put("hs", "3");
        push("stats-match", match);
        assertTrue(SportsStatsTest.shows(detail, "Finalizado\nHalcones\n3\n0\nToros"));
        // stats-commentary: a new play on the live page
        push("stats-commentary", new JSONObject().put("p", new JSONArray().put(new JSONObject().put("id", "L1-9").put("c", "Gol anulado a Toros.")
                .put("p", 2).put("ti", "12").put("m", 88).put("s", 0).put("ty", "var"))));
        assertTrue(SportsStatsTest.shows(detail, "Gol anulado a Toros."));
        // stats-lineup, on the lineup tab: the home side's lineup in another formation
        androidx.viewpager.widget.ViewPager pages = detail.findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        assertTrue(SportsStatsTest.shows(detail, "4-4-2"));
        JSONObject lineup = new JSONObject(WorldCupTest.read(sports + "sp_statistics_match_lineup?m=L1&tm=11")).put("fu", "433");
        push("stats-lineup", lineup);
        assertTrue(SportsStatsTest.shows(detail, "4-3-3"));
        // a lineup without formation code is laid out in the default one
        push("stats-lineup", lineup.put("fu", ""));
        assertTrue(SportsStatsTest.shows(detail, "3-1-2-1-3"));
        // stats-statistics, on the statistics tab (stored by the stats-match push): the goals corrected
        pages.setCurrentItem(2);
        assertTrue(SportsStatsTest.shows(detail, "Ataque\n2\nGoles\n0"));
        push("stats-statistics", new JSONObject().put("s", new JSONArray().put(new JSONObject().put("h", "3").put("a", "0").put("n", "Goles").put("t", "Ataque").put("o", 1))));
        assertTrue(SportsStatsTest.shows(detail, "Ataque\n3\nGoles\n0"));
        // stats-commentary-alert: none for the match on screen; another match's alert is posted and opens that match
        alert("L1");
        alert("L4");
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MatchDetailFragment.class.getName(), open.getStringExtra("fa:fclass"));
        assertTrue(SportsStatsTest.shows(Robolectric.buildActivity(FragmentActivity.class, open).setup().get(), "Jornada 3"));

        // wc18_stats on the World Cup match open
        FragmentActivity wc = wcMatch();
        ((androidx.viewpager.widget.ViewPager) wc.findViewById(R.id.viewPager)).setCurrentItem(1);
        push("wc18_stats", new JSONObject().put("mi", "M1").put("s", new JSONArray().put(new JSONObject().put("t", "Ataque").put("n", "Goles").put("h", "3").put("a", "1"))));
        assertTrue(SportsStatsTest.shows(wc, "Ataque\n3\nGoles\n1"));

        // wc18_groupsm on group A's matches: México - Canadá corrected to 3-1
        FragmentActivity groups = WorldCupTest.open(SportsStatsTest.host(WorldCupMenuFragment.class), R.id.wc_menu_item_grupos, WcGroupsFragment.class);
        assertTrue(SportsStatsTest.until(() -> groups.findViewById(R.id.wc_group_show_more) != null));
        FragmentActivity group = WorldCupTest.open(groups, R.id.wc_group_show_more, WorldCupGroupFragment.class);
        assertTrue(SportsStatsTest.shows(group, "México\n2\n1\nCanadá"));
        JSONArray row = new JSONObject(WorldCupTest.read(sports + "world_cup/8171")).getJSONArray("s").getJSONObject(0).getJSONArray("r").getJSONArray(0).put(4, "3");
        push("wc18_groupsm", new JSONObject().put("s", new JSONArray().put(new JSONObject().put("r", new JSONArray().put(row)))));
        assertTrue(SportsStatsTest.shows(group, "México\n3\n1\nCanadá"));
    }
}
