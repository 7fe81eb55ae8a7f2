// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmAudioInfo.
package com.solvolia.vgdrm.api.media;

public interface VGDrmAudioInfo {
    String getName();

    String getLanguage();
}
