// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.impl.generic.VGDrmLocalCatalogImpl: the assets stored on
// the device, kept in memory for the process.
package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmCatalogException;
import com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog;
import com.solvolia.vgdrm.impl.download.VGDrmDownloadAssetImpl;

import java.util.LinkedHashMap;

public final class VGDrmLocalCatalogImpl implements VGDrmLocalCatalog {
    public static final int STATUS_ASSET_NOT_FOUND = -41942936;
    private static VGDrmLocalCatalogImpl instance;
    private final LinkedHashMap<Long, VGDrmAsset> assets = new LinkedHashMap<>();
    private long nextRecordId = 1;

    public static synchronized VGDrmLocalCatalogImpl getInstance() {
        if (instance == null) {
            instance = new VGDrmLocalCatalogImpl();
        }
        return instance;
    }

    /** Adds a download asset under the next record id. */
    public synchronized VGDrmDownloadAssetImpl addDownloadAsset(String assetId, String metadataJson, int contentBitrate, String domainId) {
        VGDrmDownloadAssetImpl asset = new VGDrmDownloadAssetImpl(nextRecordId++, assetId, metadataJson, contentBitrate, domainId);
        assets.put(asset.getRecordId(), asset);
        return asset;
    }

    @Override
    public synchronized VGDrmAsset getAssetByRecordId(long recordId) {
        VGDrmAsset asset = assets.get(recordId);
        if (asset == null) {
            throw new VGDrmCatalogException(STATUS_ASSET_NOT_FOUND, "VGDRM_CATALOG_ASSET_NOT_FOUND: " + recordId);
        }
        return asset;
    }

    /** Removes the asset and deletes its stored content. */
    @Override
    public synchronized void deleteAsset(VGDrmAsset asset) {
        if (asset == null || assets.remove(asset.getRecordId()) == null) {
            throw new VGDrmCatalogException(STATUS_ASSET_NOT_FOUND, "VGDRM_CATALOG_ASSET_NOT_FOUND");
        }
        if (asset instanceof VGDrmDownloadAssetImpl && ((VGDrmDownloadAssetImpl) asset).file != null) {
            ((VGDrmDownloadAssetImpl) asset).file.delete();
        }
    }
}
