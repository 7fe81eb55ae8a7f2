// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.impl.media.VGDrmSubtitleInfoImpl: one subtitle track of a content.
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmSubtitleInfo;

public class VGDrmSubtitleInfoImpl implements VGDrmSubtitleInfo {
    private final String name;
    private final String language;

    public VGDrmSubtitleInfoImpl(String name, String language) {
        this.name = name;
        this.language = language;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLanguage() {
        return language;
    }
}
