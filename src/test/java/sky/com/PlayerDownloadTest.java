package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession.VGDrmStreamViewingSessionType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import sky.com.base.FragmentActivity;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;
import sky.com.hmc.player.RecordingsWithPlayerActivity;
import sky.com.model.Airing;
import org.json.JSONObject;
import sky.com.model.Receptor;
import stubs.ReceiverStub;
import unnamed.BookingCache;
import unnamed.HmcMySkyFragment;
import unnamed.LiveScheduleSection;
import unnamed.MessageBanner;
import unnamed.RecordingsListFragment;
import unnamed.TaggedValue2;

/** Home media server jobs 4 and 5: play a recording; download a recording for offline viewing. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDownloadTest {

    /** The guide with the home-media hub tab open. */
    static SKYGuideActivity openHub() throws Exception {
        HmcJobsTest.signIn("ana@example.com", "Cielo2024");
        Receptor receptor = HmcJobsTest.chooseReceptor();
        HmcJobsTest.launch();
        assertTrue(StandIns.until(() -> receptor.hmcId != null, 4000));
        App.refreshSettings(true);
        return guideOnHub();
    }

    /** A new guide with its hub tab open. */
    static SKYGuideActivity guideOnHub() {
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class).setup().get();
        guide.drawerState.openTab(9, null);
        return guide;
    }

    /** The play session the receiver stand-in opened for this instance or transcode, if any. */
    static JSONObject sessionFor(String instanceId) {
        for (JSONObject s : ReceiverStub.instance().sessions.values()) if (instanceId.equals(s.optString("instanceId"))) return s;
        return null;
    }

    /** The last visible text view showing this text (the banner's button is drawn last). */
    static View lastWithText(View view, String text) {
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = lastWithText(((ViewGroup) view).getChildAt(i), text);
                if (child != null) found = child;
            }
        return found;
    }

    /** The first recording the hub lists outside a season. */
    static BookingEvent firstRecording(HmcMySkyFragment hub) {
        for (Object item : hub.recordingsSection.items) {
            BookingEvent event = (BookingEvent) ((TaggedValue2) item).payload;
            if (!event.isSeason()) return event;
        }
        return null;
    }

    static JSONObject transcodeFor(String instanceId) {
        for (JSONObject t : ReceiverStub.instance().transcodes.values()) if (instanceId.equals(t.optString("bookingId"))) return t;
        return null;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void hubRecordingPlaysThroughPlaySessionAndDrmViewingSession() throws Exception {
        SKYGuideActivity guide = openHub();
        HmcMySkyFragment hub = (HmcMySkyFragment) guide.drawerState.currentFragment;
        // the hub's first load in this process lists the receptor's recordings
        assertTrue(StandIns.until(() -> hub.recordingsSection.items != null && !hub.recordingsSection.items.isEmpty(), 6000));
        // a tap on the row of a recording left part-way on the receiver resumes it there
        int row = 0;
        while (((BookingEvent) ((TaggedValue2) hub.recordingsSection.items.get(row)).payload).contentInstance.lastPlayPosition == 0) row++;
        BookingEvent recording = (BookingEvent) ((TaggedValue2) hub.recordingsSection.items.get(row)).payload;
        // the user scrolls the row into view (on a 360dp screen it lies past the first)
        int at = row;
        hub.recordingsSection.recyclerView.scrollToPosition(at);
        assertTrue(StandIns.until(() -> hub.recordingsSection.recyclerView.findViewHolderForAdapterPosition(at) != null, 2000));
        View rowView = hub.recordingsSection.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        long t = android.os.SystemClock.uptimeMillis();
        rowView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, rowView.getWidth() / 2f, rowView.getHeight() / 2f, 0));
        rowView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, rowView.getWidth() / 2f, rowView.getHeight() / 2f, 0));
        Intent play = Shadows.shadowOf(guide).getNextStartedActivity();
        ActivityController<RecordingsWithPlayerActivity> screen = Robolectric.buildActivity(RecordingsWithPlayerActivity.class, play).setup();
        RecordingsWithPlayerActivity player = screen.get();

        assertTrue(StandIns.until(() -> player.player != null, 8000));
        JSONObject session = sessionFor(recording.contentInstance.id);
        assertEquals(String.valueOf(recording.contentInstance.lastPlayPosition), session.getString("startingPosition"));
        String playUrl = session.getJSONObject("_links").getJSONObject("playUrl").getString("href");
        assertEquals(playUrl, BookingCache.playbackRequest.homeNetworkSession.getLocalURL());
        assertEquals(Uri.parse(playUrl), player.player.getCurrentMediaItem().localConfiguration.uri);
        // below the player, on a phone's screen, the pages (Grabaciones, Favoritos, Al aire) and the list have room, and the recordings page shows its rows
        assertTrue(player.playerPager.getHeight() > 0 && player.mainList.getHeight() > 0);
        RecordingsListFragment page = (RecordingsListFragment) player.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecordingsListFragment).findFirst().get();
        assertTrue(StandIns.until(() -> page.recyclerView.getChildCount() > 0, 4000));
        // turned sideways (the activity takes the change itself) the player is as high as its container; upright again the pages and list keep room
        View container = player.findViewById(R.id.player_container);
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container.getHeight() > 0 && player.playerView.getHeight() == container.getHeight());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.playerPager.getHeight() > 0 && player.mainList.getHeight() > 0);

        // DRM notices: the ready session above was not relayed as an app status, a failed one is
        // (AppInfoReciever); leaving the player ends the viewing session (VgDrmPlaybackStatusReceiver)
        List<Integer> relayed = new ArrayList<>();
        LocalBroadcastManager.getInstance(player).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relayed.add(intent.getIntExtra("VGDRM_STATUS", 0));
            }
        }, new IntentFilter("com.cisco.APP_STATUS"));
        VGDrmHomeNetworkStreamViewingSession other = VGDrmFactory.getInstance().createVGDrmHomeNetworkViewingSession(VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD);
        other.setURL("rtsp://127.0.0.1/x");
        other.startAsync();
        // leaving at 3:20 keeps that point for the recording (the stored resume point that lists without the receiver show)
        player.player.seekTo(200400);
        screen.pause().stop();
        assertTrue(StandIns.until(() -> BookingCache.playbackRequest.homeNetworkSession == null, 2000));
        assertEquals(1, relayed.size());
        assertTrue(relayed.get(0) < 0);
        assertTrue(StandIns.until(() -> NoticesTest.offMain(() -> ((unnamed.ContentDao) unnamed.SessionConfigHolder.getInstance().target)
                .findContentInstance(recording.contentInstance.id).lastPlayPosition) == 200, 2000));
    }

    @Test
    public void hubLiveChannelPlaysThroughPlaySession() throws Exception {
        SKYGuideActivity guide = openHub();
        HmcMySkyFragment hub = (HmcMySkyFragment) guide.drawerState.currentFragment;
        assertTrue(StandIns.until(() -> hub.downloadsSection != null && hub.downloadsSection.items != null && !hub.downloadsSection.items.isEmpty(), 6000));
        LiveScheduleSection live = (LiveScheduleSection) hub.downloadsSection;
        Airing airing = (Airing) live.items.get(0);
        live.onAiringClick(airing);
        ActivityController<RecordingsWithPlayerActivity> screen = Robolectric.buildActivity(RecordingsWithPlayerActivity.class,
                Shadows.shadowOf(guide).getNextStartedActivity()).setup();
        RecordingsWithPlayerActivity player = screen.get();

        assertTrue(StandIns.until(() -> player.player != null, 8000));
        JSONObject session = null;
        for (JSONObject s : ReceiverStub.instance().sessions.values()) if (airing.getChannel().getDvbUrl().equals(s.optString("channelId"))) session = s;
        assertEquals(Uri.parse(session.getJSONObject("_links").getJSONObject("playUrl").getString("href")),
                player.player.getCurrentMediaItem().localConfiguration.uri);
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The hub's live row: the favourites' and its own schedule loads at the same moment each get
     * their channels'; an airing that is over already on arrival brings no reload at once; a
     * load without the schedule (the server unreachable) still ends, with nothing.
     */
    @Test
    public void hubLiveRowLoads() throws Exception {
        SKYGuideActivity guide = openHub();
        HmcMySkyFragment hub = (HmcMySkyFragment) guide.drawerState.currentFragment;
        assertTrue(StandIns.until(() -> hub.downloadsSection.items != null && !hub.downloadsSection.items.isEmpty(), 6000));
        LiveScheduleSection live = hub.downloadsSection;

        java.util.Date at = new java.util.Date();
        Object[] got = {null, null};
        for (int i = 0; i < 2; i++) {
            int slot = i;
            unnamed.MediaCache.loadWithKey(R.id.cache_live_schedule, at, "sids=" + sky.com.model.GuideCache.channelsByNumber.get(101 + i).serviceId,
                    new unnamed.MediaCache.Callback() {
                        @Override
                        public void onResult(Object result, boolean current) {
                            got[slot] = result;
                        }
                    });
        }
        assertTrue(StandIns.until(() -> got[0] != null && got[1] != null, 6000));
        assertTrue(!got[0].equals(got[1]));

        Airing on = (Airing) live.items.get(0);
        live.items = new ArrayList<>(java.util.Collections.singletonList(new Airing(on.programId, on.channelKey,
                new java.util.Date(System.currentTimeMillis() - 24 * 3600000L), on.durationMs, false, null, null)));
        live.scheduleRefresh();
        assertTrue(!live.isLoading());

        stubs.BackendStub.instance().unanswered.add("/guide/live_schedule/");
        try {
            Object[] answer = {"none"};
            live.markForReload();
            live.load(result -> answer[0] = result);
            assertTrue(StandIns.until(() -> answer[0] == null, 6000));
        } finally {
            stubs.BackendStub.instance().unanswered.clear();
        }
    }

    @Test
    public void recordingDeletedFromTheHub() throws Exception {
        SKYGuideActivity guide = openHub();
        HmcMySkyFragment hub = (HmcMySkyFragment) guide.drawerState.currentFragment;
        assertTrue(StandIns.until(() -> hub.recordingsSection.items != null && !hub.recordingsSection.items.isEmpty(), 6000));
        BookingEvent recording = firstRecording(hub);
        hub.onEventSelected(recording); // its delete-booking action: a confirm banner
        StandIns.until(() -> false, 300);
        lastWithText(MessageBanner.OverlayHost.current.overlayContainer, "Aceptar").performClick();
        assertTrue(StandIns.until(() -> ReceiverStub.instance().deleted.contains(recording.contentInstance.id), 4000));
        // the hub opened again no longer lists it
        SKYGuideActivity guide2 = guideOnHub();
        HmcMySkyFragment hub2 = (HmcMySkyFragment) guide2.drawerState.currentFragment;
        assertTrue(StandIns.until(() -> hub2.recordingsSection.items != null && !hub2.recordingsSection.items.isEmpty(), 6000));
        for (Object item : hub2.recordingsSection.items)
            assertTrue(!recording.contentInstance.id.equals(((BookingEvent) ((TaggedValue2) item).payload).contentInstance.id));
    }

    @Test
    public void recordingIsTranscodedDownloadedThenDeletedFromTheDownloadsList() throws Exception {
        SKYGuideActivity guide = openHub();
        HmcMySkyFragment hub = (HmcMySkyFragment) guide.drawerState.currentFragment;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        assertTrue(StandIns.until(() -> hub.recordingsSection.items != null && !hub.recordingsSection.items.isEmpty(), 6000));
        BookingEvent recording = firstRecording(hub);
        String instanceId = recording.contentInstance.id;

        // the row's download action (its channel is one the config enables), for a recording not
        // yet transcoded: the receiver transcodes it first
        View action = ((View) lastWithText(guide.getWindow().getDecorView(), recording.booking.title).getParent()).findViewById(R.id.hmc_item_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        assertTrue(StandIns.until(() -> transcodeFor(instanceId) != null, 4000));
        JSONObject transcode = transcodeFor(instanceId);
        assertEquals("HD".equals(recording.content.videoFormat) ? "HD720" : "SD480", transcode.getString("transcodeProfile"));
        // the hub opened again lists the recording with its transcode booking
        SKYGuideActivity guide2 = guideOnHub();
        HmcMySkyFragment hub2 = (HmcMySkyFragment) guide2.drawerState.currentFragment;
        assertTrue(StandIns.until(() -> {
            for (Object item : hub2.recordingsSection.items) {
                BookingEvent e = (BookingEvent) ((TaggedValue2) item).payload;
                if (e.transcodeBooking != null) return true;
            }
            return false;
        }, 6000));

        // what the hub does once the receiver reports the transcode complete
        hub2.downloadBooking(new HMCTranscodeBooking(transcode));
        assertTrue(StandIns.until(() -> sessionFor(transcode.optString("id")) != null, 8000));
        assertTrue(StandIns.until(() -> BookingCache.animationOK == null, 8000));

        // the hub's downloads list shows it; deleting it there deletes the transcode on the receiver
        guide2.findViewById(R.id.show_downloads).performClick();
        Intent list = Shadows.shadowOf(guide2).getNextStartedActivity();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, list).setup().get();
        RecordingsListFragment downloads = (RecordingsListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(StandIns.until(() -> !downloads.items.isEmpty(), 6000));
        BookingEvent downloaded = (BookingEvent) ((TaggedValue2) downloads.items.get(0)).payload;
        assertEquals(transcode.getString("id"), downloaded.transcodeBooking.id);

        // played from the list, the download plays from its local copy through a DRM file session
        downloads.onEventInfo(downloaded);
        ActivityController<RecordingsWithPlayerActivity> local = Robolectric.buildActivity(RecordingsWithPlayerActivity.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup();
        RecordingsWithPlayerActivity player = local.get();
        assertTrue(StandIns.until(() -> player.player != null, 6000));
        assertEquals("file", player.player.getCurrentMediaItem().localConfiguration.uri.getScheme());

        // deleted in the list's edit mode: Editar, tap the row, Eliminar (Editar again), Aceptar on the confirm banner
        shadowOf(screen).clickMenuItem(R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a layout pass lays the rows out
        View row = downloads.recyclerView.getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        int x = row.getWidth() - 10, y = 70; // on the poster, off its play button
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(downloads.adapter.selectedEvents.contains(downloaded));
        shadowOf(screen).clickMenuItem(R.id.action_edit);
        StandIns.until(() -> false, 300);
        // the app's banners share one overlay
        lastWithText(MessageBanner.OverlayHost.current.overlayContainer, "Aceptar").performClick();
        assertTrue(StandIns.until(() -> ReceiverStub.instance().deleted.contains(instanceId), 4000));
        assertTrue(StandIns.until(downloads.items::isEmpty, 2000));
        local.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
