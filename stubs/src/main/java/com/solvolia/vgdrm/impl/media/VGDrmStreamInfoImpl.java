// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.impl.media.VGDrmStreamInfoImpl: one bitrate of a content.
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmStreamInfo;

public class VGDrmStreamInfoImpl implements VGDrmStreamInfo {
    private final int bitrate;

    public VGDrmStreamInfoImpl(int bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }
}
