// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmOnContentResponseListener.
package com.solvolia.vgdrm.api.media;

public interface VGDrmOnContentResponseListener {
    void onContentResponse(VGDrmContentResponse response);
}
