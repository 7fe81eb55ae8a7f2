// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmStreamInfo.
package com.solvolia.vgdrm.api.media;

public interface VGDrmStreamInfo {
    int getBitrate();
}
