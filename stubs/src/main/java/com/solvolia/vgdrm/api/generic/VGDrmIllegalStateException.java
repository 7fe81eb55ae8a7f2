// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmIllegalStateException.
package com.solvolia.vgdrm.api.generic;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

public class VGDrmIllegalStateException extends VGDrmBaseException {
    public VGDrmIllegalStateException(int errorCode, String message) {
        super(errorCode, message);
    }
}
