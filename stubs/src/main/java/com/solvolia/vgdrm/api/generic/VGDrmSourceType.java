// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmSourceType.
package com.solvolia.vgdrm.api.generic;

public enum VGDrmSourceType {
    VGDRM_SOURCE_TYPE_LOCAL, VGDRM_SOURCE_TYPE_OTT_HLS, VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT, VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA;

    public int getValue() {
        return ordinal();
    }
}
