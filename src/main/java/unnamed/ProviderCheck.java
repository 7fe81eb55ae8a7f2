package unnamed;

import android.content.Context;
import android.net.Uri;

/** Whether a content provider answers for the authority of a URI on this device. */
public final class ProviderCheck {
    public static boolean isAvailable(Context context, Uri uri) {
        return context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0) != null;
    }
}
