package unnamed;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sky.com.utils.SkyIOException;

/**
 * Push topic subscriptions, and small helpers for network errors, shell commands and addresses. A
 * subscribed topic is stored in NotificationStore (permanent ones are subscribed again at start).
 */
public final class TopicSubscriptions {

    public static void subscribe(final String topic, final boolean permanent) {
        pushSubscribe(topic, true);
        ExecutorHolder2.storeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                NotificationStore.getInstance().saveTopic(topic, permanent);
            }
        });
    }

    public static void unsubscribe(final String topic) {
        pushSubscribe(topic, false);
        ExecutorHolder2.storeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                NotificationStore.getInstance().deleteTopic(topic);
            }
        });
    }

    public static void markTopic(String topic, boolean permanent) {
        subscribe(topic, permanent);
    }

    public static void setFlag(String topic, boolean permanent) {
        subscribe(topic, permanent);
    }

    /** Tells the push service; without a Firebase app in the process only the store keeps it. */
    public static void pushSubscribe(String topic, boolean subscribe) {
        try {
            if (subscribe) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            }
        } catch (Exception ignored) {
        }
    }

    /** The request got no answer from the server (no network, timeout). */
    public static boolean isNetworkError(Throwable error) {
        return error instanceof IOException && !(error instanceof SkyIOException);
    }

    /** A request that got no answer is kept to be sent again. */
    public static boolean isRetryable(Throwable error) {
        return isNetworkError(error);
    }

    public static boolean isFailure(Throwable error) {
        return isNetworkError(error);
    }

    /**
     * Runs the command with the arguments and returns the first group of the first output line
     * that matches the pattern; null when none does or the command cannot run.
     */
    public static String runCommand(String command, String arguments, String pattern) {
        try {
            Process process = Runtime.getRuntime().exec(command + arguments);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                Pattern regex = Pattern.compile(pattern);
                for (String line; (line = reader.readLine()) != null; ) {
                    Matcher matcher = regex.matcher(line);
                    if (matcher.matches()) {
                        return matcher.group(1);
                    }
                }
            } finally {
                reader.close();
                process.destroy();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** An IPv4 address as WifiManager gives it (first byte lowest) in dotted form. */
    public static String formatIp(int address) {
        return (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + "." + (address >>> 24);
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> type, String name) {
        return Room.databaseBuilder(context, type, name);
    }

    /** A script object's member call: the function it holds under that name, called with the arguments. */
    public static JsValue invokeMember(ScriptObject target, DigitString member, Scope2 scope, ArrayList args) {
        JsValue function = target.getProperty(member.value);
        if (!(function instanceof ScriptObject)) {
            throw new IllegalArgumentException(member.value + " is not a function");
        }
        return ((ScriptObject) function).call(scope, args);
    }
}
