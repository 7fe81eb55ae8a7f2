/*
 * Broadcast receiver tied to one SecureSessionProvider that forwards status only for that
 * provider's current session. It drops intents with any other action or without the status
 * category. The first time it gets a sticky broadcast, it removes it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;

public final class SessionStatusReceiver extends BroadcastReceiver {
    public final SecureSessionProvider provider;

    public SessionStatusReceiver(SecureSessionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
        if (!intent.getAction().equals("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION"))
            return;
        if (isInitialStickyBroadcast())
            context.removeStickyBroadcast(intent);
        if (intent.getCategories() == null || !intent.getCategories().contains("com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS"))
            return;
        VGDrmSecureSession serializableExtra = (VGDrmSecureSession) intent.getSerializableExtra("vgdrmSecureSessionObj");
        SecureSessionProvider sessionProvider = this.provider;
        // Broadcasts about any other session object, judged by VGDrmSecureSession.equals, are
        // ignored.
        if (!serializableExtra.equals(sessionProvider.secureSession))
            return;
        VGDrmSecureSessionStatus serializableExtra1 = (VGDrmSecureSessionStatus) intent.getSerializableExtra("vgdrmSecureSessionStatus");
        serializableExtra1.getProximityStatus();
        serializableExtra1.getSecureSessionStatus();
        // Forwarded as "proximity,session", e.g. statuses 1 and 4 give "1,4".
        sessionProvider.notifyStatus(serializableExtra1.getProximityStatus() + "," + serializableExtra1.getSecureSessionStatus());

    }
}
