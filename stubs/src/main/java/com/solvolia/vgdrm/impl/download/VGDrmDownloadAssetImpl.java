// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.impl.download.VGDrmDownloadAssetImpl: a downloaded (or
// downloading) asset and where its content is stored.
package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.impl.generic.VGDrmAssetImpl;

import java.io.File;

public final class VGDrmDownloadAssetImpl extends VGDrmAssetImpl implements VGDrmDownloadAsset {
    private final String assetId;
    private final int contentBitrate;
    private final String domainId;
    volatile VGDrmDownloadState downloadState = VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED;
    volatile long availableBytes;
    int downloadFailureReason;
    public File file;

    public VGDrmDownloadAssetImpl(long recordId, String assetId, String metadataJson, int contentBitrate, String domainId) {
        super(recordId, metadataJson);
        this.assetId = assetId;
        this.contentBitrate = contentBitrate;
        this.domainId = domainId;
    }

    @Override
    public String getAssetId() {
        return assetId;
    }

    @Override
    public VGDrmDownloadState getDownloadState() {
        return downloadState;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public int getContentBitrate() {
        return contentBitrate;
    }

    /** Known once the download completed: the playing time of the bytes at the content bitrate. */
    @Override
    public long getDuration() {
        return downloadState == VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED ? getAvailableMilliSec() : 0;
    }

    /** Downloads carry no licence end in the stand-in: 0 (none). */
    @Override
    public long getExpirationDate() {
        return 0;
    }

    @Override
    public long getAvailableKBytes() {
        return availableBytes / 1024;
    }

    @Override
    public long getAvailableMilliSec() {
        return contentBitrate > 0 ? availableBytes * 8000 / contentBitrate : 0;
    }

    @Override
    public long getTimeLeftToExpirationMinutes() {
        return 0;
    }

    @Override
    public int getDownloadFailureReason() {
        return downloadFailureReason;
    }

    @Override
    public int getDownloadFailurePayload() {
        return 0;
    }
}
