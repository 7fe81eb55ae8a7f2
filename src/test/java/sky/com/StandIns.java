package sky.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URL;
import java.util.function.BooleanSupplier;

import stubs.BackendStub;
import stubs.ReceiverStub;
import unnamed.MediaCache;
import unnamed.NetUtils;

/** Test helper: starts the stand-in servers on 127.0.0.1 and points the app's settings at them. */
public final class StandIns {
    public static String backend, receiver;

    public static void start(Context context) throws Exception {
        backend = BackendStub.start();
        receiver = ReceiverStub.start();
        int port = new URL(receiver).getPort();
        NetUtils.apiPort = port;
        NetUtils.hmcPort = port;
        System.setProperty("cling.ssdp.host", "127.0.0.1");
        System.setProperty("cling.ssdp.port", String.valueOf(ReceiverStub.instance().ssdpPort));
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(MediaCache.PREF_SERVER_URL, backend).commit();
    }

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    public static boolean until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The texts of the visible text views under the activity's content, one a line. */
    public static String screenText(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views under the view, one a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
