// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog.
package com.solvolia.vgdrm.api.generic;

public interface VGDrmLocalCatalog {
    VGDrmAsset getAssetByRecordId(long recordId);

    void deleteAsset(VGDrmAsset asset);
}
