/*
 * Holds the fields of a notification action built from an icon resource id, a title and a
 * PendingIntent. The action has no remote inputs, semantic action 0, an empty extras bundle, and
 * both generated replies and user interface enabled.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public boolean mAllowGeneratedReplies;
    public IconCompat mIcon;
    @Deprecated
    public int mIconResId;
    public final CharSequence mTitle;
    public final PendingIntent mActionIntent;
    public final Bundle mExtras;
    public final RemoteInput[] mRemoteInputs;
    public final boolean mShowsUserInterface;
    public final int mSemanticAction;

    public NotificationAction(int i, String str, PendingIntent pendingIntent) {
        IconCompat iconCompat;
        // A resource id of 0 means no icon. Any other id becomes an IconCompat resource icon with
        // null resources and an empty package name.
        if (i == 0) {
            iconCompat = null;
        } else {
            iconCompat = IconCompat.createWithResource(null, "", i);
        }
        Bundle bundle = new Bundle();
        this.mAllowGeneratedReplies = true;
        this.mIcon = iconCompat;
        // mIconResId is set only when getType() reports 2; otherwise it stays 0.
        if (iconCompat != null && iconCompat.getType() == 2) {
            this.mIconResId = iconCompat.getResId();
        }
        // Titles longer than 5120 characters are cut to their first 5120. Null titles and shorter
        // titles pass through unchanged.
        this.mTitle = str != null && str.length() > 5120 ? str.subSequence(0, 5120) : str;
        this.mActionIntent = pendingIntent;
        this.mExtras = bundle;
        this.mRemoteInputs = null;
        this.mShowsUserInterface = true;
        this.mSemanticAction = 0;
        this.mAllowGeneratedReplies = true;
    }
}
