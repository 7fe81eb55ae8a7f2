package sky.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import sky.com.chat.ChatActivity;

/** Chat: the start request goes to url_chatrn_pro, the page it returns loads in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The app reads the chat address with App.instance.getString(R.string.url_chatrn_pro): the
     * application's resources answer that one string with the backend stand-in's address.
     */
    static void pointChatAt(String address) {
        final Resources base = App.instance.getResources();
        Resources res = new Resources((ClassLoader) ReflectionHelpers.getField(base, "mClassLoader")) {
            @Override
            public String getString(int id) {
                return id == R.string.url_chatrn_pro ? address : super.getString(id);
            }
        };
        ReflectionHelpers.callInstanceMethod(res, "setImpl", ReflectionHelpers.ClassParameter.from(
                android.content.res.ResourcesImpl.class, ReflectionHelpers.callInstanceMethod(base, "getImpl")));
        ReflectionHelpers.callInstanceMethod(App.instance.getBaseContext(), "setResources",
                ReflectionHelpers.ClassParameter.from(Resources.class, res));
    }

    @Test
    public void chatWithoutSessionOpensPublicChat() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        pointChatAt(StandIns.backend + "/chat/genera");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        RelativeLayout stack = chat.findViewById(R.id.web_view_stack);
        WebView web = (WebView) stack.getChildAt(stack.getChildCount() - 1);
        assertTrue(StandIns.until(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(StandIns.backend + "/chat/session/"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("zona=Publica"));
    }
}
