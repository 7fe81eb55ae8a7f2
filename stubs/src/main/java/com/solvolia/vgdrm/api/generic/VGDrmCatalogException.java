// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmCatalogException.
package com.solvolia.vgdrm.api.generic;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

public class VGDrmCatalogException extends VGDrmBaseException {
    public VGDrmCatalogException(int errorCode, String message) {
        super(errorCode, message);
    }
}
