// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus.
package com.solvolia.vgdrm.api.security;

import java.io.Serializable;

public class VGDrmSecureSessionStatus implements Serializable {
    private final int secureSessionStatus;
    private final int proximityStatus;

    public VGDrmSecureSessionStatus(int secureSessionStatus, int proximityStatus) {
        this.secureSessionStatus = secureSessionStatus;
        this.proximityStatus = proximityStatus;
    }

    public int getSecureSessionStatus() {
        return secureSessionStatus;
    }

    public int getProximityStatus() {
        return proximityStatus;
    }
}
