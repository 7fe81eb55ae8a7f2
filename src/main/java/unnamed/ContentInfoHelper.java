/*
 * Static helper that sets a Bundle as the extras of a ContentInfo.Builder.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoHelper
{
    public static void setBundleExtras(final ContentInfo.Builder builder, final Bundle bundle) {
        builder.setExtras(bundle);
    }
}
