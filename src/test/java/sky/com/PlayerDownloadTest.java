package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sky.com.database.entity.hmc.HMCTranscodeBooking;
import org.json.JSONObject;
import unnamed.HmcApiClient;
import sky.com.model.Receptor;
import stubs.ReceiverStub;
import unnamed.BookingCache;
import unnamed.HmcMySkyFragment;

/** Home media server job 5: download a recording for offline viewing. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDownloadTest {

    @Test
    public void recordingIsTranscodedThenDownloaded() throws Exception {
        HmcJobsTest.signIn("ana@example.com", "Cielo2024");
        Receptor receptor = HmcJobsTest.chooseReceptor();
        HmcJobsTest.launch();
        assertTrue(StandIns.until(() -> receptor.hmcId != null, 4000));
        App.refreshSettings(true);
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class).setup().get();
        guide.drawerState.openTab(9, null);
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
        assertTrue(StandIns.until(() -> ReceiverStub.instance().sessions.size() == 1, 8000));
        assertEquals(transcode.getString("id"), ReceiverStub.instance().sessions.values().iterator().next().getString("instanceId"));
        assertTrue(StandIns.until(() -> BookingCache.animationOK == null, 8000));
    }
}
