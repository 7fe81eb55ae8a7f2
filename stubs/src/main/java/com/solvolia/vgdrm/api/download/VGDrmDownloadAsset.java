// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.
package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;

public interface VGDrmDownloadAsset extends VGDrmAsset {
    /** The value of each state is its position: notifications carry it as "downloadState". */
    enum VGDrmDownloadState {
        VGDRM_DOWNLOADING, VGDRM_DOWNLOAD_COMPLETED, VGDRM_DOWNLOAD_FAILED, VGDRM_DOWNLOAD_PAUSED,
        VGDRM_DOWNLOAD_QUEUED, VGDRM_DOWNLOAD_BOOKING, VGDRM_DOWNLOAD_BOOKING_FAILED;

        public int getValue() {
            return ordinal();
        }
    }

    String getAssetId();

    VGDrmDownloadState getDownloadState();

    String getDomainId();

    int getContentBitrate();

    long getDuration();

    long getExpirationDate();

    long getAvailableKBytes();

    long getAvailableMilliSec();

    long getTimeLeftToExpirationMinutes();

    int getDownloadFailureReason();

    int getDownloadFailurePayload();
}
