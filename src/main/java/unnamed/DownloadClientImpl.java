/*
 * Starts DRM-protected downloads through the VGDrm SDK and passes status messages on to registered
 * Android Handlers. startDownload picks the OTT or home-network downloader from the asset's source
 * type. Each branch copies URL, URL type, metadata and protection type into a fresh request,
 * queues it, keeps the returned asset in the shared assets list and returns the asset's record id.
 * broadcastStatus wraps a text and a code in a Message for the OTT handlers.
 * DownloadNotificationReceiver reads the handler lists and the static lastProgressTime when it
 * forwards download notifications.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solvolia.vgdrm.api.download.VGDrmDownloadException;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

public final class DownloadClientImpl implements DownloadClient {
    /**
     * Handlers for OTT downloads; they receive both status broadcasts and notifications for
     * OTT-sourced assets.
     */
    public ArrayList ottHandlers;
    /**
     * Handlers that receive notifications for assets whose SourceType metadata is SL.
     */
    public ArrayList slHandlers;
    public VGDrmHomeNetworkDownloader homeNetworkDownloader;
    public Vector assets;
    public VGDrmOTTDownloader ottDownloader;
    public VGDrmLocalCatalog localCatalog;
    public Context context;
    public DownloadNotificationReceiver notificationReceiver;
    /**
     * Epoch-millisecond time of the last forwarded progress notification, which the receiver uses
     * to throttle progress updates.
     */
    public static long lastProgressTime;
    public static DownloadClientImpl instance;

    @Override
    public final int startDownload(final Context context, final AssetInfo assetInfo) {
        context.toString();
        assetInfo.toString();
        try {
            // Only OTT HLS and the two home-network types are handled, and any other source type
            // returns -1 without calling the SDK. A VGDrmDownloadException from either branch is
            // rethrown unchanged.
            if (assetInfo.sourceType == VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS) {
                return startOttDownload(assetInfo);
            } else if (assetInfo.sourceType == VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT || assetInfo.sourceType == VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA) {
                return startHomeNetworkDownload(assetInfo);
            }
            return -1;
        } catch (VGDrmDownloadException ex) {
            ex.getMessage();
            ex.toString();
            ex.getErrorCode();
            throw ex;
        }
    }

    /**
     * Queues a home-network download and returns its long record id narrowed to int, so ids above
     * Integer.MAX_VALUE wrap. The secure session comes from the SecureSessionProvider for this
     * object's context field, not from a parameter.
     */
    public final int startHomeNetworkDownload(final AssetInfo assetInfo) {
        assetInfo.toString();
        final String sourceUrl = assetInfo.sourceUrl;
        final VGDrmURLType urlType = assetInfo.urlType;
        final String metadata = assetInfo.metadata;
        final VGDrmProtectionType protectionType = assetInfo.protectionType;
        Objects.toString(urlType);
        Objects.toString(protectionType);
        final VGDrmHomeNetworkDownloadRequest vgDrmHomeNetworkDownloadRequest = VGDrmFactory.getInstance().createVGDrmHomeNetworkDownloadRequest();
        vgDrmHomeNetworkDownloadRequest.setUrl(sourceUrl);
        vgDrmHomeNetworkDownloadRequest.setUrlType(urlType);
        vgDrmHomeNetworkDownloadRequest.setMetadata(metadata);
        // The content bitrate is fixed at 2048000 for every request on both download paths.
        vgDrmHomeNetworkDownloadRequest.setContentBitrate(Integer.parseInt("2048000"));
        vgDrmHomeNetworkDownloadRequest.setProtectionType(protectionType);
        vgDrmHomeNetworkDownloadRequest.setSecureSession(SecureSessionProvider.getInstance(context).secureSession);
        final VGDrmAsset asset = this.homeNetworkDownloader.addDownloadAssetRequest(vgDrmHomeNetworkDownloadRequest);
        this.assets.add(asset);
        asset.getRecordId();
        return (int)asset.getRecordId();
    }

    /**
     * Queues an OTT HLS download and also sets the channel id as the asset id, the DRM offer
     * packet, and no CDN parameter. It returns -1 and adds nothing to assets when the downloader
     * returns no asset.
     */
    public final int startOttDownload(final AssetInfo assetInfo) {
        final String sourceUrl = assetInfo.sourceUrl;
        final VGDrmURLType urlType = assetInfo.urlType;
        final String metadata = assetInfo.metadata;
        final VGDrmProtectionType protectionType = assetInfo.protectionType;
        Objects.toString(urlType);
        Objects.toString(protectionType);
        final VGDrmOTTDownloadRequest vgDrmOTTDownloadRequest = VGDrmFactory.getInstance().createVGDrmOTTDownloadRequest();
        final String channelId = assetInfo.channelId;
        final String drmOfferPacket = assetInfo.drmOfferPacket;
        vgDrmOTTDownloadRequest.setUrl(sourceUrl);
        vgDrmOTTDownloadRequest.setUrlType(urlType);
        vgDrmOTTDownloadRequest.setMetadata(metadata);
        vgDrmOTTDownloadRequest.setContentBitrate(Integer.parseInt("2048000"));
        vgDrmOTTDownloadRequest.setProtectionType(protectionType);
        vgDrmOTTDownloadRequest.setCDNParameter(null);
        vgDrmOTTDownloadRequest.setAssetId(channelId);
        vgDrmOTTDownloadRequest.setDrmOfferPacket(drmOfferPacket);
        final VGDrmAsset ottDownload = this.ottDownloader.addDownloadAssetRequest(vgDrmOTTDownloadRequest);
        Objects.toString(ottDownload);
        if (ottDownload != null) {
            this.assets.add(ottDownload);
            ottDownload.getRecordId();
            return (int)ottDownload.getRecordId();
        }
        return -1;
    }

    /**
     * Sends arg1 1, the caller's arg2, and a bundle holding message and status to the OTT handlers
     * only. Each handler gets its own Message.obtain copy, because one Message can't sit in more
     * than one queue.
     */
    public final void broadcastStatus(final String message, final int arg2, final int status) {
        final Message msg = Message.obtain();
        msg.arg1 = 1;
        msg.arg2 = arg2;
        final Bundle data = msg.getData();
        data.clear();
        data.putString("message", message);
        data.putInt("status", status);
        msg.setData(data);
        final Iterator<Handler> iterator = this.ottHandlers.iterator();
        while (iterator.hasNext()) {
            iterator.next().sendMessage(Message.obtain(msg));
        }
    }
}
