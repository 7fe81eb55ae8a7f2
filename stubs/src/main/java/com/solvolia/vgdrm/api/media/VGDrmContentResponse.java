// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmContentResponse.
package com.solvolia.vgdrm.api.media;

import java.util.HashMap;

public interface VGDrmContentResponse {
    HashMap getHttpResponseHeaders();
}
