/*
 * Handles DRM notification broadcasts for the stream viewing sessions held by DrmSessionManager.
 * It acts on a viewing-session notification only when its session equals the manager's OTT or home
 * network session. Status code 1032585360 stores the session's local URL and reports it with kind
 * 11, and any other code is reported with kind 35 and no URL. CDN-change and subtitle-arrival
 * notifications are read, but only viewing-session notifications reach sendStatus.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.media.VGDrmCDNInfo;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmSubtitle;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

public final class ViewingSessionReceiver extends BroadcastReceiver {
    public final DrmSessionManager manager;

    public ViewingSessionReceiver(DrmSessionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
        if (intent.getAction().equals("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION")) {
            // Removing the sticky copy keeps receivers registered later from getting this
            // notification again.
            if (isInitialStickyBroadcast()) {
                context.removeStickyBroadcast(intent);
            }
            VGDrmStatus vGDrmStatus = (VGDrmStatus) intent.getSerializableExtra("vgdrmStatusObj");
            if (intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION")) {
                VGDrmViewingSession vGDrmViewingSession = (VGDrmStreamViewingSession) intent.getSerializableExtra("viewingSessionObject");
                // A notification without a session object, or one for a session this manager does
                // not hold, sends nothing.
                if (vGDrmViewingSession != null) {
                    vGDrmViewingSession.toString();
                    if (vGDrmViewingSession.equals(this.manager.ottSession) || vGDrmViewingSession.equals(this.manager.homeNetworkSession)) {
                        vGDrmStatus.getStatusCode();
                        if (vGDrmStatus.getStatusCode() == 1032585360) {
                            // viewingUrl is set before describeStatus and sendStatus so that the
                            // message carries the new URL.
                            this.manager.viewingUrl = vGDrmViewingSession.getLocalURL();
                            String describeStatus = DrmSessionManager.describeStatus(this.manager, vGDrmStatus);
                            DrmSessionManager dRMSessionManager = this.manager;
                            dRMSessionManager.sendStatus(11, vGDrmStatus.getStatusCode(), describeStatus, dRMSessionManager.viewingUrl);
                            return;
                        }
                        String describeStatus2 = DrmSessionManager.describeStatus(this.manager, vGDrmStatus);
                        // Kind 35 passes a null URL but leaves the manager's stored viewingUrl as
                        // it was.
                        this.manager.sendStatus(35, vGDrmStatus.getStatusCode(), describeStatus2, null);
                    }
                }
            } else if (intent.getCategories().contains("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_CDN_CHANGE")) {
                // CDN details are read from the intent's extra, and no status is sent for this
                // category.
                VGDrmCDNInfo vGDrmCDNInfo = (VGDrmCDNInfo) intent.getSerializableExtra("vgdrmExtraCdnInformation");
                String cdnUrl = vGDrmCDNInfo.getCdnUrl();
                String cdnFriendlyName = vGDrmCDNInfo.getCdnFriendlyName();
                new StringBuilder("cdnUrl:").append(cdnUrl).append(" cdnFriendlyName:").append(cdnFriendlyName);
            } else if (intent.getCategories().contains("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_SUBTITLE_ARRIVAL")) {
                VGDrmSubtitle vGDrmSubtitle = (VGDrmSubtitle) intent.getSerializableExtra("vgdrmExtraSubtitleObject");
                VGDrmViewingSession vGDrmViewingSession = vGDrmSubtitle.getViewingSession();
                vGDrmViewingSession.toString();
                // Subtitles are only examined when they belong to one of the manager's stream
                // sessions.
                if (vGDrmViewingSession.equals(this.manager.ottSession) || vGDrmViewingSession.equals(this.manager.homeNetworkSession)) {
                    new StringBuilder(" time: ").append(vGDrmSubtitle.getSubtitleTimeStamp()).append(" data: ").append(vGDrmSubtitle.getSubtitleData().toString()).append(" type: ").append(vGDrmSubtitle.getSubtitleType().getValue());
                }
            }
        }
    }
}
