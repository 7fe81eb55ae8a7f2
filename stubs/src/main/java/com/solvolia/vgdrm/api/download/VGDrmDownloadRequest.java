// Stand-in for the DRM agent SDK: what its OTT and home-network download requests share.
package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;

public interface VGDrmDownloadRequest {
    void setUrl(String url);

    void setUrlType(VGDrmURLType urlType);

    void setMetadata(String metadataJson);

    void setContentBitrate(int bitrate);

    void setProtectionType(VGDrmProtectionType protectionType);
}
