package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleUtils {

    /**
     * Returns the first locale in this {@code LocaleList}.
     */
    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }

}
