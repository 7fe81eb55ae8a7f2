// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession.
package com.solvolia.vgdrm.api.media;

public interface VGDrmHomeNetworkStreamViewingSession extends VGDrmStreamViewingSession {
}
