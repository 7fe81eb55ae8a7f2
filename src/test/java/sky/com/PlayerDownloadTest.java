package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;
import sky.com.hmc.player.RecordingsWithPlayerActivity;
import org.json.JSONObject;
import unnamed.HmcApiClient;
import sky.com.model.Receptor;
import stubs.ReceiverStub;
import unnamed.BookingCache;
import unnamed.HmcMySkyFragment;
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
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class).setup().get();
        guide.drawerState.openTab(9, null);
        return guide;
    }

    /** The play session the receiver stand-in opened for this instance or transcode, if any. */
    static JSONObject sessionFor(String instanceId) {
        for (JSONObject s : ReceiverStub.instance().sessions.values()) if (instanceId.equals(s.optString("instanceId"))) return s;
        return null;
    }

    @Test
    public void hubRecordingPlaysThroughPlaySessionAndDrmViewingSession() throws Exception {
        SKYGuideActivity guide = openHub();
        HmcMySkyFragment hub = (HmcMySkyFragment) guide.drawerState.currentFragment;
        // the hub's first load in this process lists the receptor's recordings
        assertTrue(StandIns.until(() -> hub.recordingsSection.items != null && !hub.recordingsSection.items.isEmpty(), 6000));
        BookingEvent recording = (BookingEvent) ((TaggedValue2) hub.recordingsSection.items.get(0)).payload;
        hub.onEventInfo(recording);
        Intent play = Shadows.shadowOf(guide).getNextStartedActivity();
        RecordingsWithPlayerActivity player = Robolectric.buildActivity(RecordingsWithPlayerActivity.class, play).setup().get();

        assertTrue(StandIns.until(() -> player.player != null, 8000));
        JSONObject session = sessionFor(recording.contentInstance.id);
        String playUrl = session.getJSONObject("_links").getJSONObject("playUrl").getString("href");
        assertEquals(playUrl, BookingCache.playbackRequest.homeNetworkSession.getLocalURL());
        assertEquals(Uri.parse(playUrl), player.player.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void recordingIsTranscodedThenDownloaded() throws Exception {
        SKYGuideActivity guide = openHub();
        HmcMySkyFragment hub = (HmcMySkyFragment) guide.drawerState.currentFragment;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        String instanceId = new JSONObject(new HmcApiClient(guide).getPlannerLibrary(0, 1, false, null, true).body)
                .getJSONArray("content").getJSONObject(0).getString("id");

        // what the hub's play action does for a recording not yet transcoded
        BookingCache.trackTranscode(guide, instanceId, "HD", hub);
        assertTrue(StandIns.until(() -> !ReceiverStub.instance().transcodes.isEmpty(), 4000));
        JSONObject transcode = ReceiverStub.instance().transcodes.values().iterator().next();
        assertEquals(instanceId, transcode.getString("bookingId"));
        assertEquals("HD720", transcode.getString("transcodeProfile"));

        hub.downloadBooking(new HMCTranscodeBooking(transcode));
        assertTrue(StandIns.until(() -> sessionFor(transcode.optString("id")) != null, 8000));
        assertTrue(StandIns.until(() -> BookingCache.animationOK == null, 8000));
    }
}
