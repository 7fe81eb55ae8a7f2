/*
 * Builds two boolean flags from a content-URI-backed factory when the class loads. isEnabled
 * reports the first one, whose default is true.
 */
package unnamed;

import android.net.Uri;

public final class AndroidIdFeatureFlag implements AndroidIdFeature {
    public static final BooleanValueParser deleteFeatureFlag;

    static {
        Uri local = FlagUris.getContentUri();
        FlagFactory factory = new FlagFactory(local, false, true);
        deleteFeatureFlag = factory.createBooleanFlag("measurement.androidId.delete_feature", true);
        factory.createBooleanFlag("measurement.log_androidId_enabled", false);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) deleteFeatureFlag.resolveValue()).booleanValue();
    }
}
