package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

import sky.com.App;

/**
 * Small helpers over values and arrays used across the app.
 */
public final class ArrayUtils {

    /** Notice views by tag. */
    public static final HashMap tagMap = new HashMap();

    /** The first value that is neither null nor empty text; null when there is none. */
    @SafeVarargs
    public static <T> T coalesce(T... values) {
        for (T value : values) {
            if (value != null && !(value instanceof CharSequence && ((CharSequence) value).length() == 0)) {
                return value;
            }
        }
        return null;
    }

    /** The first number that is set (not 0). */
    public static int coalesce(int value, int fallback) {
        return value != 0 ? value : fallback;
    }

    @SafeVarargs
    public static <T> T firstNonNull(T... values) {
        return coalesce(values);
    }

    /** The first value given, the last one being the default: joinValues(a, b, "-"). */
    @SafeVarargs
    public static <T> T joinValues(T... values) {
        return coalesce(values);
    }

    /** The values that are not empty, one per line. */
    public static String join(String[] values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            if (value != null && value.length() > 0) {
                text.append(text.length() > 0 ? "\n" : "").append(value);
            }
        }
        return text.toString();
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void validateNotice(Object notice) {
        checkNotNull(notice);
    }

    public static void prepareView(Object view) {
        checkNotNull(view);
    }

    public static String capitalize(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** Capitalized, "" for null. */
    public static String normalize(String text) {
        return text == null ? "" : capitalize(text);
    }

    /** The color itself, or the color resource when it is 0. */
    public static int resolveColor(int color, int colorRes) {
        return color != 0 ? color : App.instance.getResources().getColor(colorRes);
    }

    /** The World Cup group number of a group letter: "A" is "1". */
    public static String lookup(String letter) {
        return String.valueOf(Character.toUpperCase(letter.charAt(0)) - 'A' + 1);
    }

    public static void log(String tag, Object value) {
        Log.d(tag, String.valueOf(value));
    }

    public static void dump(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.d("extras", key + "=" + extras.get(key));
            }
        }
    }
}
