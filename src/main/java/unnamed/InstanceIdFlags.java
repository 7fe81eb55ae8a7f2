/*
 * Exposes one boolean flag, read through FlagUris' content URI with default false, that tells
 * whether instance-id integration is disabled.
 */
package unnamed;

import android.net.Uri;

public final class InstanceIdFlags implements FlagProvider
{
    public static final BooleanValueParser disableInstanceIdFlag;

    @Override
    public final boolean isInstanceIdDisabled() {
        // resolveValue returns Object; the cast unboxes it, so a null value would throw
        // NullPointerException.
        return (boolean)InstanceIdFlags.disableInstanceIdFlag.resolveValue();
    }

    static {
        final Uri uri = FlagUris.getContentUri();
        disableInstanceIdFlag = new FlagFactory(uri, false, true).createBooleanFlag("measurement.integration.disable_firebase_instance_id", false);
    }
}
