// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest.
package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

public interface VGDrmHomeNetworkDownloadRequest extends VGDrmDownloadRequest {
    void setSecureSession(VGDrmSecureSession secureSession);
}
