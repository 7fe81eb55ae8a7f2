// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest.
package com.solvolia.vgdrm.api.download;

public interface VGDrmOTTDownloadRequest extends VGDrmDownloadRequest {
    void setCDNParameter(String cdnParam);

    void setAssetId(String assetId);

    void setDrmOfferPacket(String drmOfferPacket);
}
