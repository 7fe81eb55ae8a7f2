// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmContentInfoSession.
package com.solvolia.vgdrm.api.media;

public interface VGDrmContentInfoSession extends VGDrmViewingSession {
    boolean equals(VGDrmContentInfoSession another);

    VGDrmContentInfo getContentInfo();

    void setContentInfoRequest(VGDrmContentInfoRequest request);
}
