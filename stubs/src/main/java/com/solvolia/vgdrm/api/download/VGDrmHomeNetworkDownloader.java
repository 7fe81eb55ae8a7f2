// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader.
package com.solvolia.vgdrm.api.download;

public interface VGDrmHomeNetworkDownloader {
    VGDrmDownloadAsset addDownloadAssetRequest(VGDrmHomeNetworkDownloadRequest request);
}
