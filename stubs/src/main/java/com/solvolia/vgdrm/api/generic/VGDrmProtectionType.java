// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmProtectionType.
package com.solvolia.vgdrm.api.generic;

public enum VGDrmProtectionType {
    VGDRM_PROTECTION_TYPE_VGDRM_DRM;

    public int getValue() {
        return ordinal();
    }
}
