// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmAsset: an asset in the local catalog.
package com.solvolia.vgdrm.api.generic;

import java.io.Serializable;

public interface VGDrmAsset extends Serializable {
    long getRecordId();

    String getCustomMetadataJSON();

    void setCustomMetadataJSON(String json);
}
