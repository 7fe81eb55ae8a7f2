// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmContentInfo.
package com.solvolia.vgdrm.api.media;

public interface VGDrmContentInfo {
    VGDrmAudioInfo[] getAudioInfo();

    VGDrmStreamInfo[] getStreamInfo();

    VGDrmSubtitleInfo[] getSubtitleInfo();
}
