// Stand-in for the DRM agent SDK's OTT and home-network download requests: holds what the app sets.
package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

public final class VGDrmDownloadRequestImpl implements VGDrmOTTDownloadRequest, VGDrmHomeNetworkDownloadRequest {
    String url;
    VGDrmURLType urlType;
    String metadata;
    int contentBitrate;
    VGDrmProtectionType protectionType;
    String cdnParameter;
    String assetId;
    String drmOfferPacket;
    VGDrmSecureSession secureSession;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setUrlType(VGDrmURLType urlType) {
        this.urlType = urlType;
    }

    @Override
    public void setMetadata(String metadataJson) {
        metadata = metadataJson;
    }

    @Override
    public void setContentBitrate(int bitrate) {
        contentBitrate = bitrate;
    }

    @Override
    public void setProtectionType(VGDrmProtectionType protectionType) {
        this.protectionType = protectionType;
    }

    @Override
    public void setCDNParameter(String cdnParam) {
        cdnParameter = cdnParam;
    }

    @Override
    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    @Override
    public void setDrmOfferPacket(String drmOfferPacket) {
        this.drmOfferPacket = drmOfferPacket;
    }

    @Override
    public void setSecureSession(VGDrmSecureSession secureSession) {
        this.secureSession = secureSession;
    }
}
