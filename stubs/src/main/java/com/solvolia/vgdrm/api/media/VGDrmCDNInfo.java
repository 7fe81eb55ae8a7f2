// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmCDNInfo.
package com.solvolia.vgdrm.api.media;

import java.io.Serializable;

public interface VGDrmCDNInfo extends Serializable {
    String getCdnUrl();

    String getCdnFriendlyName();
}
