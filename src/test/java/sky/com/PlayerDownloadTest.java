package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;
import sky.com.hmc.player.RecordingsWithPlayerActivity;
import sky.com.model.Receptor;
import stubs.ReceiverStub;
import unnamed.BookingCache;
import unnamed.HmcMySkyFragment;
import unnamed.TaggedValue2;

/** Home media server jobs 4 and 5: play a recording, download it for offline viewing. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDownloadTest {

    /** Signed in, receptor chosen, the hub tab open with the receiver stand-in's recordings. */
    static HmcMySkyFragment openHub() throws Exception {
        HmcJobsTest.signIn("ana@example.com", "Cielo2024");
        Receptor receptor = HmcJobsTest.chooseReceptor();
        HmcJobsTest.launch();
        assertTrue(StandIns.until(() -> receptor.hmcId != null, 4000));
        App.refreshSettings(true);
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class).setup().get();
        guide.drawerState.openTab(9, null);
        HmcMySkyFragment hub = (HmcMySkyFragment) guide.drawerState.currentFragment;
        assertTrue(StandIns.until(() -> firstRecording(hub) != null, 8000));
        return hub;
    }

    static BookingEvent firstRecording(HmcMySkyFragment hub) {
        if (hub.recordingsSection == null || hub.recordingsSection.items == null) return null;
        for (Object item : hub.recordingsSection.items) {
            BookingEvent event = (BookingEvent) ((TaggedValue2) item).payload;
            if (!event.isSeason()) return event;
        }
        return null;
    }

    @Test
    public void recordingOpensInThePlayerScreen() throws Exception {
        HmcMySkyFragment hub = openHub();
        BookingEvent event = firstRecording(hub);
        hub.onEventInfo(event);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordingsWithPlayerActivity.class.getName(), intent.getComponent().getClassName());
        RecordingsWithPlayerActivity player = Robolectric.buildActivity(RecordingsWithPlayerActivity.class, intent).setup().get();
        StandIns.until(() -> false, 500);
        String screen = StandIns.screenText(player);
        System.out.println("== player\n" + screen);
        assertTrue(screen.contains(event.content.title));
    }

    @Test
    public void recordingIsTranscodedThenDownloaded() throws Exception {
        HmcMySkyFragment hub = openHub();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        BookingEvent event = firstRecording(hub);
        hub.onEventPlay(event);
        assertTrue(StandIns.until(() -> event.transcodeBooking != null, 4000));
        assertEquals(event.contentInstance.id, ReceiverStub.instance().transcodes.values().iterator().next().getString("bookingId"));
        HMCTranscodeBooking transcode = event.transcodeBooking;

        hub.downloadBooking(transcode);
        assertTrue(StandIns.until(() -> ReceiverStub.instance().sessions.size() == 1, 8000));
        assertEquals(transcode.id, ReceiverStub.instance().sessions.values().iterator().next().getString("instanceId"));
        assertTrue(StandIns.until(() -> BookingCache.animationOK == null, 8000));
        System.out.println("== hub\n" + StandIns.screenText(hub.getActivity()));
    }
}
