package unnamed;

import android.net.Uri;

/** The content URI of the measurement's flags in the Play services phenotype provider. */
public final class FlagUris {
    public static Uri getContentUri() {
        return Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");
    }
}
