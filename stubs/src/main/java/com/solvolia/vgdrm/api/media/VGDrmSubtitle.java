// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmSubtitle.
package com.solvolia.vgdrm.api.media;

import java.io.Serializable;

public interface VGDrmSubtitle extends Serializable {
    enum VGDrmSubtitleType {
        VGDRM_SUBTITLE_TYPE_TEXT;

        public int getValue() {
            return ordinal();
        }
    }

    VGDrmSubtitleType getSubtitleType();

    String getSubtitleTimeStamp();

    byte[] getSubtitleData();

    VGDrmViewingSession getViewingSession();
}
