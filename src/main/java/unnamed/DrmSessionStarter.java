/*
 * Starts DRM playback once a secure session exists. onSessionCreated reuses or creates the shared
 * DrmSessionManager in BookingCache.playbackRequest and routes its errors to the callback. It then
 * describes the content URL in an AssetInfo, registers the manager's broadcast receiver, and
 * builds and starts an OTT or a home-network viewing session on that manager. onSessionError
 * instead reports the failure through the PlayerCommandHolder's activity.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.IntentFilter;

import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

import java.util.Objects;

import sky.com.hmc.player.PlayerCommandHolder;

public final class DrmSessionStarter implements SecureSessionListener {

    public final Context context;

    /**
     * Declared as PlayerErrorListener, but the constructor only accepts a PlayerCommandHolder,
     * which the casts in onSessionError rely on.
     */
    public final PlayerErrorListener callback;

    public final String contentUrl;


    public DrmSessionStarter(Context context, PlayerCommandHolder holder, String url) {
        super();
        this.context = context;
        callback = holder;
        contentUrl = url;
    }


    @Override
    public final void onSessionCreated(VGDrmSecureSession secureSession) {
        // The manager is created on first use and reused afterwards, so each created session
        // installs a new error handler in place of the previous one.
        if (BookingCache.playbackRequest == null) {
            BookingCache.playbackRequest = DrmManager.getLocalManager(context);
        }

        DrmSessionManager sessionManager = BookingCache.playbackRequest;
        BookingCache.PlayerErrorHandler handler = new BookingCache.PlayerErrorHandler();
        handler.listener = callback;
        sessionManager.handler = handler;

        // The asset is described with fixed values: type 0, DLNA home-network source, VGDrm
        // protection and full URL type, plus this starter's URL and the given secure session.
        AssetInfo assetInfo = new AssetInfo();
        assetInfo.setAssetType(0);
        assetInfo.channelId = "0";
        assetInfo.drmOfferPacket = "0";
        VGDrmSourceType dlnaSourceType = VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA;
        assetInfo.sourceType = dlnaSourceType;
        VGDrmProtectionType drmProtection = VGDrmProtectionType.VGDRM_PROTECTION_TYPE_VGDRM_DRM;
        assetInfo.protectionType = drmProtection;
        VGDrmURLType fullUrlType = VGDrmURLType.VGDRM_URL_TYPE_FULL;
        assetInfo.urlType = fullUrlType;
        assetInfo.sourceUrl = contentUrl;
        assetInfo.secureSession = secureSession;

        DrmSessionManager manager = BookingCache.playbackRequest;
        manager.getClass();
        context.toString();
        assetInfo.toString();
        context.toString();
        VGDrmSourceType sourceType = assetInfo.sourceType;
        // The receiver takes the VGDrm notification action in the viewing-session, CDN-change and
        // subtitle-arrival categories, and it is registered before startAsync.
        IntentFilter intentFilter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
        intentFilter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION");
        intentFilter.addCategory("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_CDN_CHANGE");
        intentFilter.addCategory("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_SUBTITLE_ARRIVAL");
        LocalBroadcastManager.getInstance(context).registerReceiver(manager.viewingSessionReceiver, intentFilter);

        // HLS sources take the OTT path below, and direct or DLNA home-network sources take this
        // branch; any other source returns with the receiver registered and no session started.
        if (sourceType != VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS) {
            if (sourceType != VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT && sourceType != dlnaSourceType) {
                return;
            }

            assetInfo.toString();

            // Marks the manager active and drops the OTT session, so only the home-network session
            // is held.
            manager.active = true;
            manager.ottSession = null;
            VGDrmProtectionType protectionType = assetInfo.protectionType;
            String url = assetInfo.sourceUrl;
            if (url == null) {
                url = null;
            }
            VGDrmURLType urlType = assetInfo.urlType;
            int assetType = assetInfo.assetType;
            // Asset types 1, 2 and 3 map to live stream, live event and VOD; any other value
            // yields a null session type.
            VGDrmStreamViewingSession.VGDrmStreamViewingSessionType sessionType =
                    assetType == 1 ? VGDrmStreamViewingSession.VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_LIVE_STREAM
                            : assetType == 2 ? VGDrmStreamViewingSession.VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_LIVE_EVENT
                            : assetType == 3 ? VGDrmStreamViewingSession.VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD
                            : null;
            manager.homeNetworkSession = VGDrmFactory.getInstance().createVGDrmHomeNetworkViewingSession(sessionType);
            manager.homeNetworkSession.setURLType(urlType);
            manager.homeNetworkSession.setURL(url);
            manager.homeNetworkSession.setProtectionType(protectionType);

            // The secure session comes from SecureSessionProvider's shared instance, not from the
            // callback argument; every setter runs before startAsync.
            SecureSessionProvider provider = SecureSessionProvider.getInstance(manager.context);
            manager.homeNetworkSession.setSecureSession(provider.secureSession);
            manager.homeNetworkSession.startAsync();
            return;
        }
        assetInfo.toString();
        // Mirrors the home-network path: clears that session so only the OTT one is held.
        manager.active = true;
        manager.homeNetworkSession = null;
        VGDrmProtectionType protectionType = assetInfo.protectionType;
        String url = assetInfo.sourceUrl;
        if (url == null) {
            url = null;
        }
        VGDrmURLType urlType = assetInfo.urlType;
        int assetType = assetInfo.assetType;
        VGDrmStreamViewingSession.VGDrmStreamViewingSessionType sessionType = assetType == 1 ? VGDrmStreamViewingSession.VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_LIVE_STREAM : assetType == 2 ? VGDrmStreamViewingSession.VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_LIVE_EVENT : assetType == 3 ? VGDrmStreamViewingSession.VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD : null;

        String channelId = assetInfo.channelId;
        String offerPacket = assetInfo.drmOfferPacket;
        Objects.toString(sessionType);
        Objects.toString(urlType);
        urlType.getValue();
        Objects.toString(protectionType);
        protectionType.getValue();
        // The channel id serves as content id, the offer packet is set only when it is non-null,
        // and no CDN parameter is given.
        manager.ottSession = VGDrmFactory.getInstance().createVGDrmOTTStreamViewingSession(sessionType);
        manager.ottSession.setContentId(channelId);
        if (offerPacket != null) {
            manager.ottSession.setDrmOfferPacket(offerPacket);
        }
        manager.ottSession.setURLType(urlType);
        manager.ottSession.setURL(url);
        manager.ottSession.setProtectionType(protectionType);
        manager.ottSession.setCDNParameter(null);
        manager.ottSession.startAsync();

    }


    @Override
    public final void onSessionError(DrmError drmError) {
        // After the error is shown, drmStarting is cleared on the same activity.
        PlayerErrorListener playerErrorListener = this.callback;
        if (playerErrorListener != null) {
            ((PlayerCommandHolder) playerErrorListener).state.activity.showDrmError(drmError);
            ((PlayerCommandHolder) this.callback).state.activity.drmStarting = false;
        }

    }
}
