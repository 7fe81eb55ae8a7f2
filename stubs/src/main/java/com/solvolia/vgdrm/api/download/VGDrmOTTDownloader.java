// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.download.VGDrmOTTDownloader.
package com.solvolia.vgdrm.api.download;

public interface VGDrmOTTDownloader {
    VGDrmDownloadAsset addDownloadAssetRequest(VGDrmOTTDownloadRequest request);
}
