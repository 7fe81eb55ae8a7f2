// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest.
package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;

public interface VGDrmContentInfoRequest {
    void setUrl(String url);

    void setUrlType(VGDrmURLType type);

    void setAssetId(String assetId);

    void setProtectionType(VGDrmProtectionType type);

    void setUserData(Object userData);

    void setCDNManagerParameter(String cdnManagerParam);

    void setCDNParameter(String cdnParam);
}
