/*
 * Handles DRM notification broadcasts for the file viewing session held by DrmSessionManager. On
 * status code 1032585360 it stores that session's local URL as the manager's viewingUrl. It then
 * builds a text from the hex code and an activation status name and passes that text, the code and
 * the current URL to sendStatus with kind 11. Viewing-session notifications that arrive while the
 * manager holds no file session are dropped without any status.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

public final class FileSessionReceiver extends BroadcastReceiver {
    public final DrmSessionManager manager;

    public FileSessionReceiver(DrmSessionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
        if (intent.getAction().equals("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION")) {
            // Removing the sticky copy keeps receivers registered later from getting this
            // notification replayed.
            if (isInitialStickyBroadcast()) {
                context.removeStickyBroadcast(intent);
            }
            VGDrmStatus vGDrmStatus = (VGDrmStatus) intent.getSerializableExtra("vgdrmStatusObj");
            vGDrmStatus.toString();
            vGDrmStatus.getStatusCode();
            intent.getCategories().toString();
            if (intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION")) {
                VGDrmViewingSession vGDrmViewingSession = (VGDrmFileViewingSession) intent.getSerializableExtra("viewingSessionObject");
                vGDrmViewingSession.toString();
                // With no file session there is nothing to match against, so the notification ends
                // here and no status is sent.
                if (this.manager.fileSession == null) {
                    return;
                }
                // A notification for another session leaves viewingUrl unchanged but still falls
                // through to send its status.
                if (vGDrmViewingSession.equals(this.manager.fileSession)) {
                    if (vGDrmStatus.getStatusCode() == 1032585360) {
                        this.manager.viewingUrl = vGDrmViewingSession.getLocalURL();
                    }
                } else {
                    this.manager.fileSession.toString();
                    vGDrmViewingSession.toString();
                }
            } else if (vGDrmStatus.getStatusCode() == 1032585360 && this.manager.fileSession != null) {
                this.manager.viewingUrl = this.manager.fileSession.getLocalURL();
            }
            // A non-zero code gets a hex prefix, so -3 gives "0xfffffffd: ", and code 0 gets none.
            // The switch then appends the matching activation status name, or
            // UNKNOW_ACTIVATION_STATUS for any code it does not list.
            StringBuilder startBuilderWith = ConfigAdapter.startBuilderWith2(vGDrmStatus.getStatusCode() != 0 ? "0x" + Integer.toHexString(vGDrmStatus.getStatusCode()) + ": " : "", " ");
            String str;
            switch (vGDrmStatus.getStatusCode()) {
                case -35651582:
                    str = "ACTIVATION_STATUS_WRONG_USERNAME_OR_SECURITY_PARAMETER";
                    break;
                case -35651581:
                    str = "ACTIVATION_STATUS_3RDPARTY_DEVICE_PROBLEM";
                    break;
                case -35651580:
                    str = "ACTIVATION_STATUS_NUM_OF_DEVICES_EXCEEDED";
                    break;
                case -35651579:
                    str = "ACTIVATION_STATUS_INTERNAL_ERROR";
                    break;
                case -35651578:
                    str = "ACTIVATION_STATUS_COMMUNICATION_ERROR";
                    break;
                case -35651577:
                    str = "ACTIVATION_STATUS_THIRD_PARTY_SERVER_ERROR";
                    break;
                case -35651570:
                    str = "ACTIVATION_STATUS_DRM_SERVER_ERROR";
                    break;
                case -35651562:
                    str = "ACTIVATION_STATUS_3RDPARTY_DEVICE_SUSPENDED";
                    break;
                case -34668532:
                    str = "ACTIVATION_STATUS_USER_ALREADY_ACTIVATED";
                    break;
                case -3:
                    str = "ACTIVATION_STATUS_3RDPARTY_GENERAL_ERROR";
                    break;
                case 0:
                    str = "ACTIVATION_STATUS_OK";
                    break;
                default:
                    str = "UNKNOW_ACTIVATION_STATUS";
                    break;
            }
            startBuilderWith.append(str);
            String sb = startBuilderWith.toString();
            DrmSessionManager dRMSessionManager = this.manager;
            // The URL sent is whatever the manager holds now, which may be null or left over from
            // an earlier notification.
            dRMSessionManager.sendStatus(11, vGDrmStatus.getStatusCode(), sb, dRMSessionManager.viewingUrl);
        }
    }
}
