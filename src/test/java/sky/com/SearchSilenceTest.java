package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SearchFragment;

/** Voice search on silence, in its own process: under Robolectric the recorder reads the fed audio only in a fresh one. */
@RunWith(RobolectricTestRunner.class)
public class SearchSilenceTest {
    @Test
    public void silenceShowsNoWordsDialog() throws Exception {
        SearchFragment f = SearchTest.speak(new short[16000]);
        assertTrue(StandIns.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !f.loadingDialog.isShowing(), 8000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(SearchTest.text(dialog).contains(f.getString(R.string.no_words_in_audio)));
        assertEquals(f.getString(R.string.no_matches_found), f.emptyHelpView.getText().toString());
        assertEquals(0, f.results.size());
    }
}
