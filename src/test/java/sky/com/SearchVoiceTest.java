package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sky.com.search.SearchActivity;
import unnamed.SearchFragment;

/** Voice search, in its own process: under Robolectric the recorder reads the fed audio only in a fresh one. */
@RunWith(RobolectricTestRunner.class)
public class SearchVoiceTest {
    @Test
    public void voiceSearchRunsTheRecognisedText() throws Exception {
        // one second of a 440 Hz tone at 16 kHz
        short[] tone = new short[16000];
        for (int i = 0; i < tone.length; i++) tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000));
        SearchFragment f = SearchTest.speak(tone);
        assertTrue(StandIns.until(() -> !f.loading && f.results.size() > 0, 8000));
        assertEquals("noticias", f.searchText.getText().toString());
        assertTrue(SearchTest.laidOut((SearchActivity) f.getActivity()).contains("Primera Edición"));
    }
}
