/*
 * Tests voice control on the control tab. openVoiceControl brings a signed-in household to the
 * control screen with a plain receiver as the default. recognize queues one interpretation and
 * performs a long press, and said builds the interpretation JSON. ReceiverStub records the channel
 * and keys the app sends, while Robolectric's toast and dialog shadows show what the user is told.
 * The last test checks the search screen's voice button, which needs the record-audio permission.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import com.nuance.speechkit.RecognitionService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sky.com.base.FragmentActivity;
import sky.com.base.SEL;
import sky.com.model.Receptor;
import stubs.ReceiverStub;
import unnamed.ControlFragment;
import unnamed.PrefsHelper;
import unnamed.ProgramSearchFragment;
import unnamed.SkyRemote;
import unnamed.VoiceControlFragment;

/**
 * Voice control: a long press on the control tab's voice button starts the speech session's
 * recognition; the speech stand-in's result is interpreted by SpeechResultHandler's transaction
 * callback for VoiceControlFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceControlTest {
    @After
    public void forgetReceivers() {
        // This delegates to RemoteControlTest's cleanup, so the default receiver set by
        // openVoiceControl does not carry over into the next test.
        new RemoteControlTest().forgetReceivers();
    }

    /** The start with a signed-in household on the plan that has voice control, a plain receiver as default. */
    static VoiceControlFragment openVoiceControl() throws Exception {
        RemoteControlTest.wifi(true);
        HmcJobsTest.signIn("ana@example.com", "Cielo2024");
        // Once the guide cache is filled after sign-in, the household's data has loaded before the
        // control screen needs it.
        assertTrue(StandIns.until(() -> !sky.com.model.GuideCache.isCacheEmpty(), 8000));
        RemoteControlTest.makeDefault(new Receptor(RuntimeEnvironment.getApplication(), "uuid:voice", "127.0.0.1", "010B4A000004"));
        PrefsHelper.putBoolean("pref:ctrl:v1", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("fa:fclass", ControlFragment.class.getName());
        Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        // Two waits of 300 and 4000 ms, whose results are ignored, let the control screen's queued
        // work run before mainSection is read.
        StandIns.until(() -> false, 300);
        StandIns.until(() -> false, 4000);
        VoiceControlFragment voice = ControlFragment.getInstance().mainSection;
        assertEquals(android.view.View.VISIBLE, voice.voiceButton.getVisibility());
        return voice;
    }

    /** One recognition: the user holds the voice button past its long press, then lets go. */
    static void recognize(VoiceControlFragment voice, JSONObject interpretation) throws Exception {
        // A null interpretation queues nothing, so the press runs with no result to deliver.
        if (interpretation != null) RecognitionService.give(interpretation);
        voice.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling for exactly longPressDelay between down and up is what makes the press a long
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(voice.voiceButton.longPressDelay));
        voice.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * The pieces are pasted into the JSON text without escaping. literal and intent must therefore
     * contain no quotes or backslashes, and concepts must itself be valid JSON text.
     */
    static JSONObject said(String intent, String literal, String concepts) throws Exception {
        return new JSONObject("{\"interpretations\":[{\"literal\":\"" + literal + "\",\"action\":{\"intent\":{\"value\":\"" + intent
                + "\"}},\"concepts\":" + concepts + "}]}");
    }

    @Test
    public void spokenChannelTunesTheReceiver() throws Exception {
        VoiceControlFragment voice = openVoiceControl();
        ReceiverStub stub = ReceiverStub.instance();
        // Tuning to 101 first gives a known starting channel, so reaching 103 can only come from
        // the spoken command.
        SkyRemote.tuneChannel(101);
        assertTrue(StandIns.until(() -> stub.tunedMajor == 101, 5000));
        // The number sits three levels down: nuance_tv_value, then nuance_NUMBER, then
        // nuance_CARDINAL_NUMBER, which holds the value 103.
        recognize(voice, said("nuance_tv_channel_set", "canal ciento tres", "{\"nuance_tv_value\":[{\"concepts\":{\"nuance_NUMBER\":[{\"concepts\":"
                + "{\"nuance_CARDINAL_NUMBER\":[{\"value\":103}]}}]}}]}"));
        assertTrue(StandIns.until(() -> stub.tunedMajor == 103, 5000));
    }

    @Test
    public void spokenSearchOpensProgramSearchWithTheBackendsAirings() throws Exception {
        ProgramSearchFragment search = spokenSearch("futbol");
        assertTrue(StandIns.until(() -> !search.airings.isEmpty(), 5000));
        assertTrue(StandIns.screenText(search.getActivity()).contains("futbol"));
        // Every listed airing must belong to channel P301.
        for (Object airing : search.airings) assertEquals("P301", ((sky.com.model.Airing) airing).getProgram().channelId); // "Futbol en Vivo"
    }

    /** Says "Buscar <word>" and returns the programme search it opens. */
    static ProgramSearchFragment spokenSearch(String word) throws Exception {
        VoiceControlFragment voice = openVoiceControl();
        recognize(voice, said("nuance_tv_media_search", "Buscar " + word, "{\"nuance_tv_query\":[{\"literal\":\"" + word + "\"}]}"));
        assertTrue(StandIns.until(() -> voice.getChildFragmentManager().findFragmentById(R.id.programs_list_container) instanceof ProgramSearchFragment, 5000));
        return (ProgramSearchFragment) voice.getChildFragmentManager().findFragmentById(R.id.programs_list_container);
    }

    /** The backend's first match is another provider's entry, with no channel: it is left out and the airings are listed. */
    @Test
    public void spokenSearchListsTheAiringsPastAnEntryWithoutChannel() throws Exception {
        ProgramSearchFragment search = spokenSearch("noticias");
        // When the loading indicator is gone the search has ended, so the text read below is
        // final.
        assertTrue(StandIns.until(() -> search.loadingIndicator.getVisibility() == android.view.View.GONE, 5000));
        String screen = StandIns.screenText(search.getActivity());
        assertFalse(screen.contains(search.getString(R.string.fetch_failure)));
        assertTrue(screen.contains("Primera Edición"));
    }

    @Test
    public void spokenKeyReachesReceiverAndUnknownRequestIsToldBack() throws Exception {
        VoiceControlFragment voice = openVoiceControl();
        ReceiverStub stub = ReceiverStub.instance();
        // The key list is cleared first, so only keys sent during this test are counted.
        stub.keys.clear();
        recognize(voice, said("nuance_tv_channel_up", "subir canal", "{}"));
        assertTrue(StandIns.until(() -> !stub.keys.isEmpty(), 5000));
        assertEquals("chanup", stub.keys.get(0).getString("key"));

        // An intent the app does not handle is reported back in a toast that quotes its literal.
        recognize(voice, said("nuance_tv_weather", "que tiempo hace", "{}"));
        assertTrue(StandIns.until(() -> "No puedo procesar tu solicitud: 'que tiempo hace'".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // An interpretation with no action gets the not-understood toast instead.
        recognize(voice, new JSONObject("{\"interpretations\":[{\"literal\":\"mmm\"}]}"));
        assertTrue(StandIns.until(() -> "No entend\u00ed lo que has dicho".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // This recognition has nothing queued. The count still being 1 afterwards shows that
        // neither of the two failed requests, nor this one, sent a key.
        recognize(voice, null);
        assertEquals(1, stub.keys.size());
    }

    @Test
    public void spokenShortcutPressesItsKeysOnTheReceiver() throws Exception {
        VoiceControlFragment voice = openVoiceControl();
        ReceiverStub stub = ReceiverStub.instance();
        stub.keys.clear();
        // The shortcut value 1:guide,2:down yields guide once and down twice, as the checks below
        // expect.
        recognize(voice, said("SHORTCUT_OPEN", "abrir la guia", "{\"shortcut\":[{\"value\":\"1:guide,2:down\"}]}"));
        // the keys go 500 ms apart
        assertTrue(StandIns.until(() -> {
            // Each poll moves the main looper forward by 100 ms, so the 500 ms gaps between keys
            // pass within the 5000 ms limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return stub.keys.size() >= 3;
        }, 5000));
        assertEquals("guide", stub.keys.get(0).getString("key"));
        assertEquals("down", stub.keys.get(1).getString("key"));
        assertEquals("down", stub.keys.get(2).getString("key"));
    }

    @Test
    public void withoutSessionThePressAsksForOneAndNothingIsRecognized() throws Exception {
        VoiceControlFragment voice = openVoiceControl();
        // Clearing the session first makes the long press ask for a session instead of recognizing
        // anything.
        SEL.clearSession(voice.getContext());
        recognize(voice, said("nuance_tv_channel_up", "subir canal", "{}"));
        StandIns.until(() -> false, 300);
        assertTrue(SearchTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(voice.getString(R.string.voice_control_session_needed)));
        // The queued interpretation was never taken, so one is still held. It is cleared so that
        // it cannot answer a later test's recognition.
        assertEquals(1, RecognitionService.given.size());
        RecognitionService.given.clear();
    }

    @Test
    public void voiceSearchWithoutRecordAudioAsksForItAndDoesNotRecord() throws Exception {
        // A microphone is declared present, but the permission is not granted, so pressing the
        // button must request it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE, true);
        sky.com.search.SearchActivity a = SearchTest.openSearch();
        unnamed.SearchFragment f = SearchTest.fragment(a);
        SearchTest.laidOut(a);
        f.voiceButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        StandIns.until(() -> false, 500);
        // The first requested permission must be RECORD_AUDIO, and afterwards neither recording
        // nor the voice help is shown.
        assertEquals(android.Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(!f.recording);
        assertTrue(f.voiceHelpView.getVisibility() != android.view.View.VISIBLE);
    }
}
