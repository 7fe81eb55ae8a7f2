/*
 * Covers two support paths. The About screen shows a version containing 1.0, and its terms link
 * fills a web view. A pushed remote config decides whether the services screen sends the user to
 * the update screen. The second test reuses the intent the launcher started, once as it is and
 * once copied with willChangeService set, so both services screens start from the same launch.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.notifications.SkyMessagingService;
import sky.com.skyservices.SKYServicesActivity;
import sky.com.ui.AppUpdateActivity;

/** About and its terms; the version gate on the services screen. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void aboutShowsVersionAndTerms() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(StandIns.screenText(about).contains("1.0"));
        about.findViewById(R.id.terms).performClick();
        // The web view is looked up by id until it exists, for at most 8000 ms, because the terms
        // click does not make it available at once.
        assertTrue(StandIns.until(() -> about.findViewById(R.id.webview) != null, 8000));
        // Robolectric records the last loadData call, and any non-empty body passes.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadData().data.length() > 0);
    }

    @Test
    public void minimumAboveTheAppOpensUpdateUnlessChangingService() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // A remote config raises the app module's minimum version above the app's.
        android.os.Bundle data = new android.os.Bundle();
        // The bundle becomes a RemoteMessage whose data holds type and result, the same two keys
        // the World Cup pushes use.
        data.putString("type", "remote-config");
        data.putString("result", "{\"body\":{\"modules\":[{\"name\":\"app\",\"enabled\":{\"cs\":[7],\"ss\":[7]},"
                + "\"configuration\":{\"mavca\":\"21\",\"mavmx\":\"21\",\"maavca\":\"999.0\",\"maavmx\":\"999.0\"}}]}}");
        // The service is created only to deliver this one message. The delivery must come before
        // the services screen is built, so that the screen sees the new configuration.
        Robolectric.buildService(SkyMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));

        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, next).setup().get();
        Intent update = shadowOf(services).getNextStartedActivity();
        assertNotNull(update);
        assertEquals(AppUpdateActivity.class.getName(), update.getComponent().getClassName());

        // new Intent(next) copies the launcher's intent, so adding the extra leaves the intent
        // used above unchanged.
        SKYServicesActivity changing = Robolectric.buildActivity(SKYServicesActivity.class,
                new Intent(next).putExtra("willChangeService", true)).setup().get();
        Intent other = shadowOf(changing).getNextStartedActivity();
        // The test passes when no activity was started at all, or when the started screen is
        // anything other than the update screen.
        assertTrue(other == null || !AppUpdateActivity.class.getName().equals(other.getComponent().getClassName()));
    }
}
