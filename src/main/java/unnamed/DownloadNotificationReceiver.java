/*
 * Turns VGDrm download notification broadcasts into DownloadPayload messages for the Handlers held
 * by a DownloadClientImpl. The notified asset supplies the record id and metadata. Progress
 * notifications add sizes and timings and are throttled through the client's shared
 * lastProgressTime. State-change notifications map the SDK download state, stamp a completion time
 * on finished assets and read failure details from the local catalog. The payload then goes to the
 * OTT or SL handlers according to the asset's SourceType custom metadata in the catalog.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmCatalogException;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.impl.download.VGDrmDownloadAssetImpl;
import com.solvolia.vgdrm.impl.generic.VGDrmLocalCatalogImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadNotificationReceiver extends BroadcastReceiver {
    /**
     * Owner of the handler lists and the catalog reference that this receiver reads and updates.
     */
    public final DownloadClientImpl client;

    public DownloadNotificationReceiver(final DownloadClientImpl client) {
        this.client = client;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final DownloadClientImpl client = this.client;
        intent.toString();
        intent.getCategories().toString();
        // A broadcast with any other action is ignored before any of its extras are read.
        if (!intent.getAction().equals("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION")) {
            return;
        }
        final DownloadPayload downloadPayload = new DownloadPayload();
        // A sticky notification delivered at registration is removed, so it is not handed again to
        // receivers registered later.
        if (this.isInitialStickyBroadcast()) {
            context.removeStickyBroadcast(intent);
        }
        // The notified asset comes from the serialized extra, and its long record id is narrowed
        // to int for the payload.
        final VGDrmDownloadAsset vgDrmDownloadAsset = (VGDrmDownloadAsset)intent.getSerializableExtra("downloadAssetObj");
        downloadPayload.recordId = (int)vgDrmDownloadAsset.getRecordId();
        downloadPayload.metadata = vgDrmDownloadAsset.getCustomMetadataJSON();
        if (intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS")) {
            // Progress updates are throttled to one every five seconds
            if (System.currentTimeMillis() - DownloadClientImpl.lastProgressTime <= 5000L) {
                return;
            }
            DownloadClientImpl.lastProgressTime = System.currentTimeMillis();
            final long size = intent.getLongExtra("size", 0L);
            final long availableKBytes = intent.getLongExtra("availableKBytes", 0L);
            final long availableMilliSec = intent.getLongExtra("availableMilliSec", 0L);
            final long duration = intent.getLongExtra("duration", 0L);
            downloadPayload.size = size;
            downloadPayload.availableKBytes = availableKBytes;
            downloadPayload.availableMilliSec = availableMilliSec;
            downloadPayload.duration = duration;
            downloadPayload.toString();
            downloadPayload.state = 0;
            downloadPayload.type = 12;
        } else if (intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE")) {
            // State-change notifications carry the same size and timing extras as progress ones,
            // each 0 when absent, plus a downloadState value.
            final long size = intent.getLongExtra("size", 0L);
            final long availableKBytes = intent.getLongExtra("availableKBytes", 0L);
            final long availableMilliSec = intent.getLongExtra("availableMilliSec", 0L);
            final long duration = intent.getLongExtra("duration", 0L);
            downloadPayload.size = size;
            downloadPayload.availableKBytes = availableKBytes;
            downloadPayload.availableMilliSec = availableMilliSec;
            downloadPayload.duration = duration;
            downloadPayload.toString();
            final long recordId = vgDrmDownloadAsset.getRecordId();
            // A missing downloadState counts as the queued state's value.
            final int intExtra = intent.getIntExtra("downloadState", VGDrmDownloadAsset.VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED.getValue());
            VGDrmDownloadAsset.VGDrmDownloadState.values().toString();
            for (int i = 0; i < VGDrmDownloadAsset.VGDrmDownloadState.values().length; ++i) {
                Objects.toString(VGDrmDownloadAsset.VGDrmDownloadState.values()[i]);
            }
            // Indexing the enum with the raw value means an out-of-range state throws here, so no
            // message is sent for it.
            VGDrmDownloadAsset.VGDrmDownloadState.values()[intExtra].toString();
            // State 1 writes downloadCompletionTime, in epoch milliseconds, into the asset's
            // custom metadata. It saves that back through the local catalog. JSON errors, and an
            // asset the catalog can't find, skip that, and state 1 is still reported.
            if (intExtra == 1) {
                // Stays null when the catalog lookup or the cast throws, which skips the metadata
                // update below.
                DownloadAssetInfo downloadAssetInfo = null;
                try {
                    final VGDrmDownloadAssetImpl vgDrmDownloadAssetImpl = (VGDrmDownloadAssetImpl) VGDrmLocalCatalogImpl.getInstance().getAssetByRecordId(recordId);
                    downloadAssetInfo = new DownloadAssetInfo();
                    downloadAssetInfo.asset = vgDrmDownloadAssetImpl;
                    vgDrmDownloadAssetImpl.toString();
                } catch (Exception ex) {}
                try {
                    JSONObject customMetaDataWithInjectedDate = null;
                    if (downloadAssetInfo != null) {
                        downloadAssetInfo.asset.getCustomMetadataJSON();
                        customMetaDataWithInjectedDate = new JSONObject(downloadAssetInfo.asset.getCustomMetadataJSON());
                        customMetaDataWithInjectedDate.put("downloadCompletionTime", System.currentTimeMillis());
                        // Example: metadata {"title":"x"} becomes an object holding title and
                        // downloadCompletionTime, and is written to the asset fetched again from
                        // the SDK's local catalog, which is also stored on the client.
                        final int n = (int) recordId;
                        final String metadataJson = customMetaDataWithInjectedDate.toString();
                        client.localCatalog = VGDrmFactory.getInstance().getVGDrmLocalCatalog();
                        final VGDrmAsset assetByRecordId = client.localCatalog.getAssetByRecordId(n);
                        Objects.toString(assetByRecordId);
                        assetByRecordId.setCustomMetadataJSON(metadataJson);
                        downloadAssetInfo.asset.getCustomMetadataJSON();
                        downloadAssetInfo.asset.getCustomMetadataJSON();
                    }
                } catch (JSONException ex) {}
                downloadPayload.state = 1;
                vgDrmDownloadAsset.getTimeLeftToExpirationMinutes();
                vgDrmDownloadAsset.getExpirationDate();
            }
            // States 0, 3, 4 and 5 pass through unchanged, 1 was set above, and 2 and 6 are
            // failures. Any other in-range value leaves the state at the payload's default.
            if (intExtra == 0) {
                downloadPayload.state = 0;
            } else if (intExtra == 2 || intExtra == 6) {
                VGDrmDownloadAssetImpl failedAsset = null;
                VGDrmLocalCatalogImpl.getInstance();
                try {
                    failedAsset = (VGDrmDownloadAssetImpl)VGDrmLocalCatalogImpl.getInstance().getAssetByRecordId(recordId);
                } catch (Exception ex) {}
                // When the failed asset can't be found, the method returns and no handler is told
                // about the failure.
                if (failedAsset == null) {
                    return;
                }
                final int downloadFailureReason = failedAsset.getDownloadFailureReason();
                int downloadFailurePayload = 0;
                // The failure payload is read only for these two reason codes, and any other
                // reason is reported with payload 0.
                if (downloadFailureReason == -41942894) {
                    downloadFailurePayload = failedAsset.getDownloadFailurePayload();
                }
                int failurePayload = downloadFailurePayload;
                if (downloadFailureReason == -41942933) {
                    failurePayload = failedAsset.getDownloadFailurePayload();
                }
                // Failures are always marked not retryable.
                downloadPayload.retryable = false;
                downloadPayload.state = intExtra;
                downloadPayload.failurePayload = failurePayload;
                downloadPayload.failureReason = downloadFailureReason;
            } else if (intExtra == 3) {
                downloadPayload.state = 3;
            } else if (intExtra == 4) {
                downloadPayload.state = 4;
            } else if (intExtra == 5) {
                downloadPayload.state = 5;
            }
            // Every state-change payload, completions and failures included, gets type 28.
            // Progress payloads use 12, and notifications in neither category keep the payload's
            // default type.
            downloadPayload.type = 28;
        }
        downloadPayload.toString();
        // arg1 is 0 here while DownloadClientImpl.broadcastStatus sends 1, so payload messages and
        // status messages differ in arg1.
        final Message message = Message.obtain();
        message.arg1 = 0;
        final Bundle data = message.getData();
        data.clear();
        data.putSerializable("payload", downloadPayload);
        message.setData(data);
        final long payloadRecordId = downloadPayload.recordId;
        String customMetadataByPropertyName;
        try {
            // Only a catalog exception falls back to the empty literal. Other failures, such as an
            // asset of another class, propagate out of onReceive.
            customMetadataByPropertyName = ((VGDrmDownloadAssetImpl) VGDrmLocalCatalogImpl.getInstance().getAssetByRecordId(payloadRecordId)).getCustomMetadataByPropertyName("SourceType");
        } catch (VGDrmCatalogException ex) {
            customMetadataByPropertyName = "";
        }
        // This compares references: the literal set in the catch is the same interned string, so a
        // failed lookup skips routing entirely.
        if (customMetadataByPropertyName != "") {
            final ArrayList ottHandlers = client.ottHandlers;
            ottHandlers.size();
            final ArrayList slHandlers = client.slHandlers;
            slHandlers.size();
            // OTT and OTT_SVOD, ignoring case, go to the OTT handlers and SL goes to the SL
            // handlers; any other source type reaches no handler. Each handler gets its own copy
            // of the message.
            if (customMetadataByPropertyName.equalsIgnoreCase("OTT") || customMetadataByPropertyName.equalsIgnoreCase("OTT_SVOD")) {
                ottHandlers.size();
                final Iterator<Handler> iterator = ottHandlers.iterator();
                while (iterator.hasNext()) {
                    final Handler handler = iterator.next();
                    Objects.toString(handler);
                    handler.sendMessage(Message.obtain(message));
                }
            } else if (customMetadataByPropertyName.equalsIgnoreCase("SL") || customMetadataByPropertyName.equalsIgnoreCase("SL")) {
                slHandlers.size();
                final Iterator<Handler> slIterator = slHandlers.iterator();
                while (slIterator.hasNext()) {
                    slIterator.next().sendMessage(Message.obtain(message));
                }
            }
        }
    }
}
