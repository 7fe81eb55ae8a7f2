package sky.com;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BannerManager;

/** Promo banners from the backend stand-in, loaded with the guide. */
@RunWith(RobolectricTestRunner.class)
public class BannersTest {

    @Test
    public void guideLoadsBanners() throws Exception {
        SKYGuideActivity guide = RemindersTest.openGuide();
        assertTrue(StandIns.until(() -> !BannerManager.banners.isEmpty(), 8000));
    }
}
