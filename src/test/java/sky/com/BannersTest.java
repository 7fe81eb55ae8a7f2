package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.base.BannerSlideAnimation;
import sky.com.base.BaseActivity;
import unnamed.BannerManager;
import unnamed.GuideBanner;
import unnamed.PrefsHelper;

/** Promo banners from the backend stand-in, loaded with the guide, shown in it, clicked and closed; the WhatsApp tab. */
@RunWith(RobolectricTestRunner.class)
public class BannersTest {

    @Test
    public void guideShowsBannerThatOpensControlAndCloses() throws Exception {
        SKYGuideActivity guide = RemindersTest.openGuide();
        assertTrue(StandIns.until(() -> !BannerManager.banners.isEmpty(), 8000));
        // Five seconds after loading, the heaviest due banner (a guide banner) slides in with the control shortcut.
        assertTrue(StandIns.until(() -> BaseActivity.currentBanner != null, 10000));
        assertTrue(BaseActivity.currentBanner instanceof GuideBanner);
        View banner = BaseActivity.bannerView;
        assertEquals(View.VISIBLE, banner.findViewById(R.id.control_shortcut_content).getVisibility());
        assertTrue(StandIns.until(() -> banner.getLayoutParams().height == BaseActivity.bannerHeight, 2000));

        // Close slides it out; the close button rests for 300 ms.
        banner.findViewById(R.id.banner_close).performClick();
        assertFalse(((BannerSlideAnimation) guide.contentLayout.getAnimation()).visible);
        assertFalse(banner.findViewById(R.id.banner_close).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(banner.findViewById(R.id.banner_close).isEnabled());

        // A click on a guide banner slides it out and opens the guide's control tab.
        banner.performClick();
        assertFalse(((BannerSlideAnimation) guide.contentLayout.getAnimation()).visible);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(20, guide.drawerState.currentTab);
    }

    /** The WhatsApp tab shows where module 10 is enabled for the plan (15 only) and WhatsApp is installed; it opens that plan's address. */
    @Test
    public void whatsAppTabOpensThePlanAddress() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        HmcJobsTest.launch();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        // plan 15: signed in on the login screen with an account whose receptor has a smart card
        assertTrue(AccountTest.login("ana@example.com", "Cielo2024").isFinishing());
        assertEquals(15, PrefsHelper.getInt("pref_epg_sky"));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.bottomShortcut.view.getVisibility());
        about.bottomShortcut.view.findViewById(R.id.text).performClick();
        assertEquals(Uri.parse("https://wa.example/5215500000000"), shadowOf(about).getNextStartedActivity().getData());

        PrefsHelper.putInt(7, "pref_epg_sky");
        assertEquals(View.GONE, Robolectric.buildActivity(AboutActivity.class).setup().get().bottomShortcut.view.getVisibility());
    }
}
