/*
 * Continues player startup after DRM activation, choosing between local and streamed playback. The
 * activity context is held only through a weak reference, so a cleared reference ends startup and
 * resets the activity's loading flag. With a booking, the downloaded asset is looked up in the
 * local catalog and played through a file viewing session. That session's status broadcasts go to
 * the manager stored in BookingCache.playbackRequest. Without a booking, DRM is initialised
 * against the API client's host with a session starter built for the content URL. Activation
 * failure is passed to the activity's error handler.
 */
package sky.com.hmc.player;

import android.content.Context;
import android.content.IntentFilter;

import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmCatalogException;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.impl.generic.VGDrmLocalCatalogImpl;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.CookieManager;

import sky.com.database.entity.hmc.HMCTranscodeBooking;

import unnamed.ActivationCallback;
import unnamed.BookingCache;
import unnamed.DrmManager;
import unnamed.DrmError;
import unnamed.DrmInitCallback;
import unnamed.DrmSessionStarter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.DrmSessionManager;
import unnamed.HmcApiClient;

public final class DrmStartCallback implements ActivationCallback {
    public final WeakReference reference;
    public final BasePlayerActivity activity;
    public final HMCTranscodeBooking booking;
    public final String contentUrl;
    public final String keepAliveUrl;
    public final HmcApiClient apiClient;
    public final String tearDownUrl;
    public final Integer proximityCode;
    public final String subtitleUri;

    public DrmStartCallback(final BasePlayerActivity activity, final WeakReference reference, final HMCTranscodeBooking booking, final String contentUrl, final String keepAliveUrl, final HmcApiClient apiClient, final String tearDownUrl, final Integer proximityCode, final String subtitleUri) {
        this.activity = activity;
        this.reference = reference;
        this.booking = booking;
        this.contentUrl = contentUrl;
        this.keepAliveUrl = keepAliveUrl;
        this.apiClient = apiClient;
        this.tearDownUrl = tearDownUrl;
        this.proximityCode = proximityCode;
        this.subtitleUri = subtitleUri;
    }

    @Override
    public final void onActivated() {
        Reference ref = this.reference;
        if (ref.get() == null) {
            activity.isLoading = false;
            return;
        }
        HMCTranscodeBooking booking = this.booking;
        if (booking != null) {
            // downloaded content: play the local asset through a file viewing session
            Context ctx = (Context) ref.get();
            // The booking's errorMessage field is used as the local record id and parsed with
            // Integer.parseInt; a non-numeric value throws NumberFormatException, which this
            // method does not catch.
            String idStr = booking.errorMessage;
            PlayerStateHolder stateHolder = new PlayerStateHolder(this);
            VGDrmController controller = BookingCache.controller;
            // The manager is stored in the shared BookingCache.playbackRequest before use. Its
            // launch handler forwards events to a PlayerStateHolder that wraps this callback.
            DrmSessionManager request = BookingCache.playbackRequest = DrmManager.getLocalManager(ctx);
            BookingCache.PlayerLaunchHandler launchHandler = new BookingCache.PlayerLaunchHandler();
            launchHandler.listener = stateHolder;
            request.handler = launchHandler;
            DrmSessionManager playbackRequest = BookingCache.playbackRequest;
            int recordId = Integer.parseInt(idStr);
            ctx.toString();
            ctx.toString();
            playbackRequest.active = false;
            try {
                VGDrmAsset asset = VGDrmLocalCatalogImpl.getInstance().getAssetByRecordId(recordId);
                asset.toString();
                IntentFilter intentFilter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
                intentFilter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_STATUS");
                intentFilter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION");
                // The receiver is registered before startAsync, so notifications in the VGDRM
                // status and viewing-session categories emitted during the asynchronous start
                // reach the manager.
                LocalBroadcastManager.getInstance(ctx).registerReceiver(playbackRequest.fileSessionReceiver, intentFilter);
                (playbackRequest.fileSession = VGDrmFactory.getInstance().createVGDrmFileViewingSession()).setAsset(asset);
                playbackRequest.fileSession.startAsync();
            } catch (VGDrmCatalogException vgdrmException) {
                vgdrmException.getMessage();
                vgdrmException.getErrorCode();
                // A missing asset is reported through the manager's sendStatus with the library's
                // error code and an asset-not-found name instead of propagating the exception.
                playbackRequest.sendStatus(40, vgdrmException.getErrorCode(), "VGDRM_CATALOG_ASSET_NOT_FOUND", null);
            }
        } else {
            // streamed content: initialise DRM against the API host first
            Context context = (Context) ref.get();
            String host = this.apiClient.host;
            PlayerCommandHolder commandHolder = new PlayerCommandHolder(this);
            DrmSessionStarter sessionStarter = new DrmSessionStarter(context, commandHolder, this.contentUrl);
            // DrmInitCallback receives the host, proximity code and session starter. The starter
            // is built with the content URL and a command holder wrapping this callback, giving it
            // access to this callback's fields.
            BookingCache.initDrm(context, new DrmInitCallback(context, host, this.proximityCode, sessionStarter));
        }
    }

    @Override
    public final void onActivationFailed(DrmError error) {
        CookieManager cookieManager = BasePlayerActivity.cookieManager;
        BasePlayerActivity activity = this.activity;
        activity.onPlaybackError(error);
        activity.isLoading = false;
    }

}
