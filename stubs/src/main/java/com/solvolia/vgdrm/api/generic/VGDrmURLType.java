// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmURLType.
package com.solvolia.vgdrm.api.generic;

public enum VGDrmURLType {
    VGDRM_URL_TYPE_FULL;

    public int getValue() {
        return ordinal();
    }
}
