package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads one setting by name from the Google services settings provider; null when the provider,
 * the name or its value is missing, or the read is refused.
 */
public final class FlagReader {
    public static final Uri SETTINGS_URI = Uri.parse("content://com.google.android.gsf.gservices");
    public static FlagReader instance;
    public final ContentResolver resolver;

    public FlagReader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public static synchronized FlagReader getInstance(Context context) {
        if (instance == null) {
            instance = new FlagReader(context.getApplicationContext().getContentResolver());
        }
        return instance;
    }

    public final String read(String name) {
        if (name == null) {
            return null;
        }
        try (Cursor cursor = resolver.query(SETTINGS_URI, null, null, new String[]{name}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(1) : null;
        } catch (SecurityException | IllegalStateException e) {
            return null;
        }
    }
}
