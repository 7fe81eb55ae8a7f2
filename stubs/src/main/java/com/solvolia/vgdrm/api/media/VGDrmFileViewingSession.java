// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmFileViewingSession.
package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;

public interface VGDrmFileViewingSession extends VGDrmViewingSession {
    void setAsset(VGDrmAsset asset);
}
