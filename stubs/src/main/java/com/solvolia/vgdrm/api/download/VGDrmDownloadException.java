// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.download.VGDrmDownloadException.
package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

public class VGDrmDownloadException extends VGDrmBaseException {
    public VGDrmDownloadException(int errorCode, String message) {
        super(errorCode, message);
    }
}
