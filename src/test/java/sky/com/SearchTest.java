/*
 * Exercises the search screen under Robolectric, opened from the guide that openSearch reaches by
 * building each screen from the previous one's recorded intent. Text searches go through search:
 * it types into the fragment's field, fires the search editor action, waits for loading to end,
 * and returns the screen text after laidOut forces a 1080 × 1920 layout. Date searches set the
 * date dialog's wheels and press its button. Voice search goes through speak, which feeds
 * ShadowAudioRecord a fixed sample array while the voice button is held. The helpers are static so
 * SearchSilenceTest can reuse speak and text.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

import sky.com.model.ProgramEntry;
import sky.com.program.ProgramActivity;
import sky.com.search.SearchActivity;
import sky.com.skyservices.SKYServicesActivity;
import unnamed.SearchFragment;

/** Search by text, by date and by voice, opened from the guide's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** Launcher, services screen, first plan, guide; the drawer's "Buscar" opens the search screen. */
    static SearchActivity openSearch() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        services.findViewById(R.id.service1).performClick();
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class, shadowOf(services).getNextStartedActivity()).setup().get();
        // A condition that never holds makes this a fixed 1.5 second pause for the guide to
        // settle.
        StandIns.until(() -> false, 1500);
        guide.findViewById(R.id.search).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        // The drawer's intent must target SearchActivity before a search screen is built from it.
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    static SearchFragment fragment(SearchActivity a) {
        // The cast fails if the frame holds some other fragment.
        return (SearchFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout);
    }

    /** Types the text and presses the keyboard's search key; returns the screen once the page has loaded. */
    static String search(SearchActivity a, String text) {
        SearchFragment f = fragment(a);
        f.searchText.setText(text);
        // IME_ACTION_SEARCH takes the same path as the keyboard's search key.
        f.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait is not asserted, so a query rejected before loading starts returns at once with
        // its toast.
        StandIns.until(() -> !f.loading, 5000);
        return laidOut(a);
    }

    static String laidOut(SearchActivity a) {
        View root = a.getWindow().getDecorView();
        // An exact measure and layout gives the list real bounds, so its rows are created and
        // their text appears in screenText.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return StandIns.screenText(a);
    }

    static int indexOf(SearchFragment f, String title) {
        // Results are cast to ProgramEntry and compared by title; -1 means no result has that
        // title.
        for (int i = 0; i < f.results.size(); i++) if (((ProgramEntry) f.results.get(i)).title.equals(title)) return i;
        return -1;
    }

    static void click(SearchFragment f, int position) {
        // A fresh row view is taken from the adapter, and the position is passed as both position
        // and id, so the list's item listener runs as it would for a tap.
        f.resultsList.performItemClick(f.resultsList.getAdapter().getView(position, null, f.resultsList), position, position);
    }

    @Test
    public void textSearchListsAndOpensResults() throws Exception {
        SearchActivity a = openSearch();
        SearchFragment f = fragment(a);
        String screen = search(a, "noticias");
        assertTrue(screen.contains("Primera Edición"));
        assertTrue(screen.contains("Noticias en línea"));

        click(f, indexOf(f, "Primera Edición"));
        Intent program = shadowOf(a).getNextStartedActivity();
        assertEquals(ProgramActivity.class.getName(), program.getComponent().getClassName());
        ProgramActivity p = Robolectric.buildActivity(ProgramActivity.class, program).setup().get();
        // The description is waited for, since the programme screen fills it in after it is built.
        assertTrue(StandIns.until(() -> StandIns.screenText(p).contains("Las noticias de la mañana."), 5000));
        assertTrue(StandIns.screenText(p).contains("Primera Edición"));

        click(f, indexOf(f, "Noticias en línea"));
        Intent other = shadowOf(a).getNextStartedActivity();
        // The link result starts ACTION_VIEW on its URL instead of a programme screen.
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("https://noticias.example/en-vivo", other.getDataString());
    }

    @Test
    public void dateSearchListsThatDay() throws Exception {
        SearchActivity a = openSearch();
        shadowOf(a).clickMenuItem(R.id.action_searchDate);
        Dialog d = ShadowDialog.getLatestDialog();
        StandIns.until(() -> false, 100);
        // Confirming the wheels' starting values searches close to now, hence the window of 30 ×
        // 60000 = 1,800,000 ms on the timestamp.
        d.findViewById(R.id.action_searchDate).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        long at = next.getLongExtra("timestamp", 0);
        assertTrue(Math.abs(at - System.currentTimeMillis()) < 30 * 60000);
        SearchActivity byDate = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        SearchFragment f = fragment(byDate);
        assertTrue(StandIns.until(() -> !f.loading && f.results.size() > 0, 5000));
        assertTrue(laidOut(byDate).contains("Por fecha:"));
    }

    /** Holds the voice button while the recorder reads the given samples (then nothing more), and releases it. */
    static SearchFragment speak(short[] audio) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // fed counts the samples handed out so far; an array lets the anonymous class update it.
        int[] fed = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] out, int offset, int size, boolean blocking) {
                // Each read copies up to size samples from where the last read stopped, and
                // returns 0 once all are fed. For 16000 samples read 4096 at a time, the reads
                // return 4096, 4096, 4096, 3712 and then 0.
                int n = Math.min(size, audio.length - fed[0]);
                System.arraycopy(audio, fed[0], out, offset, n);
                fed[0] += n;
                return n;
            }
        });
        SearchActivity a = openSearch();
        SearchFragment f = fragment(a);
        // The layout gives the voice button a size before touches are dispatched to it.
        laidOut(a);
        f.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The button stays held between down and up until the recorder's peakLevel reaches 1.0, or
        // the assertion fails after 15 seconds.
        assertTrue(StandIns.until(() -> f.recorder.peakLevel >= 1.0f, 15000));
        f.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        return f;
    }

    static String text(View v) {
        // A TextView contributes its text and a newline. A group contributes its children's text,
        // depth first. Any other view contributes nothing.
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(text(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void textQueryRules() throws Exception {
        SearchActivity a = openSearch();
        SearchFragment f = fragment(a);
        // Three rejections follow, each shown as a toast: blank input, fewer than 3 characters,
        // and a 26-character string that counts as too long.
        search(a, "   ");
        assertEquals(a.getString(R.string.search_something), ShadowToast.getTextOfLatestToast());
        search(a, "ab");
        assertEquals("Debe introducir al menos 3 caracteres", ShadowToast.getTextOfLatestToast());
        search(a, "abcdefghijklmnopqrstuvwxyz");
        assertEquals(a.getString(R.string.search_less), ShadowToast.getTextOfLatestToast());
        // After the rejected inputs, query is still null, so none of them started a search.
        assertEquals(null, f.query);

        assertTrue(search(a, "zzzz").contains(a.getString(R.string.no_matches_found)));
        // the adult channel's programme is left out while adults are not shown
        String screen = search(a, "noche");
        assertTrue(screen.contains("Noche Informativa"));
        // Both titles match "noche", but only the one off the adult channel is listed.
        assertFalse(screen.contains("Noche Privada"));
    }

    @Test
    public void dateOutsideTheGuideIsRefused() throws Exception {
        SearchActivity a = openSearch();
        shadowOf(a).clickMenuItem(R.id.action_searchDate);
        Dialog d = ShadowDialog.getLatestDialog();
        StandIns.until(() -> false, 100);
        // today at 0:00 am is more than three hours ago after 3 am; otherwise in three days at 11:30 pm is past the end
        boolean early = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) < 3;
        ((WheelView) d.findViewById(R.id.day)).setCurrentItem(early ? 3 : 0, false);
        ((WheelView) d.findViewById(R.id.hour)).setCurrentItem(early ? 10 : 11, false);
        ((WheelView) d.findViewById(R.id.minute)).setCurrentItem(early ? 1 : 0, false);
        ((WheelView) d.findViewById(R.id.ampm)).setCurrentItem(early ? 1 : 0, false);
        d.findViewById(R.id.action_searchDate).performClick();
        // Every recorded start is drained, and none may carry a timestamp, so no date search was
        // started.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) assertFalse(i.hasExtra("timestamp"));
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice is a new dialog, not the picker. It says "hasta" for a time past the guide's
        // end and "desde" for one before its start.
        assertTrue(notice != d && notice.isShowing());
        assertTrue(text(notice.getWindow().getDecorView()).contains("Programación disponible " + (early ? "hasta" : "desde")));
    }
}
