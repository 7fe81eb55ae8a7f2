// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.security.VGDrmSecureSessionException.
package com.solvolia.vgdrm.api.security;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

public class VGDrmSecureSessionException extends VGDrmBaseException {
    public VGDrmSecureSessionException(int errorCode, String message) {
        super(errorCode, message);
    }
}
