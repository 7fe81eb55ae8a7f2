// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmRuntimeException.
package com.solvolia.vgdrm.api.generic;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

public class VGDrmRuntimeException extends VGDrmBaseException {
    public VGDrmRuntimeException(int errorCode, String message) {
        super(errorCode, message);
    }
}
