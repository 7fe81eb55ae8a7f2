package sky.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sky.com.chat.ChatActivity;
import unnamed.PrefsHelper;

/** Chat: the start request goes to the url_chatrn_pro setting, the page it returns loads in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The chat screen with url_chatrn_pro pointed at the backend stand-in's path, once its start request is answered. */
    static ChatActivity chat(String path, Intent intent) {
        PrefsHelper.putString("url_chatrn_pro", StandIns.backend + path);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertTrue(StandIns.until(() -> chat.progressBar.getVisibility() == View.GONE, 8000));
        return chat;
    }

    /** The chat's top WebView, once a page loads. */
    static WebView chat(Intent intent) {
        RelativeLayout stack = chat("/chat/genera", intent).webViewStack;
        WebView web = (WebView) stack.getChildAt(stack.getChildCount() - 1);
        assertTrue(StandIns.until(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        return web;
    }

    /** Checks the page dialog the chat opened shows the message, clicks a button. */
    static void answer(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatWithoutSessionOpensPublicChatOrSaysItFailed() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        WebView web = chat(null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(StandIns.backend + "/chat/session/"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("zona=Publica"));
        // A start request that fails leaves the chat's loading error in place of the page.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_loading_error),
                chat("/chat/cerrado", null).emptyChatView.getText().toString());
    }

    @Test
    public void chatTabWithSessionOpensPrivateChatWithPageDialogsAndUpload() throws Exception {
        // On plan 7 the chat module is enabled only with a session: its tab shows in a screen once signed in.
        StandIns.start(RuntimeEnvironment.getApplication());
        PrefsHelper.putInt(7, "pref_epg_sky");
        HmcJobsTest.launch();
        assertEquals(View.GONE, Robolectric.buildActivity(AboutActivity.class).setup().get().topShortcut.view.getVisibility());
        assertTrue(AccountTest.login("ana@example.com", "Cielo2024").isFinishing());
        HmcJobsTest.launch();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.topShortcut.view.findViewById(R.id.imageView).performClick();
        Intent open = shadowOf(about).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        WebView web = chat(open);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("zona=Privada&cuenta=501234567890"));

        // The page's alert and confirm open dialogs; their buttons answer the page.
        WebChromeClient page = shadowOf(web).getWebChromeClient();
        JsResult alert = new JsResult(r -> { });
        page.onJsAlert(web, shadowOf(web).getLastLoadedUrl(), "Hola", alert);
        answer("Hola", AlertDialog.BUTTON_POSITIVE);
        assertTrue(alert.getResult());
        JsResult confirm = new JsResult(r -> { });
        page.onJsConfirm(web, shadowOf(web).getLastLoadedUrl(), "¿Salir?", confirm);
        answer("¿Salir?", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shadowOf(confirm).wasCancelled());

        // An image upload opens a chooser (camera, or image content); the picked file goes back to the page.
        Uri[][] picked = {null};
        page.onShowFileChooser(web, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Activity chat = (Activity) web.getContext();
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri photo = Uri.parse("content://media/external/images/7");
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, picked[0]);
    }
}
