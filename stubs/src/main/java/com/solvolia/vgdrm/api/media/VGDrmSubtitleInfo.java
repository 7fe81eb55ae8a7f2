// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmSubtitleInfo.
package com.solvolia.vgdrm.api.media;

public interface VGDrmSubtitleInfo {
    String getName();

    String getLanguage();
}
