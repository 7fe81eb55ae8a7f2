// Stand-in for the DRM agent SDK's OTT and home-network downloaders: adds the asset to the local catalog and
// fetches the URL into the configured download folder on a thread, notifying state changes and progress.
package com.solvolia.vgdrm.impl.download;

import android.content.Intent;

import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState;
import com.solvolia.vgdrm.api.download.VGDrmDownloadException;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.impl.base.VGDrmControllerImpl;
import com.solvolia.vgdrm.impl.generic.VGDrmLocalCatalogImpl;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class VGDrmDownloaderImpl implements VGDrmOTTDownloader, VGDrmHomeNetworkDownloader {
    private static final int STATUS_WRONG_URL_FORMAT = -41942908;
    private static final int STATUS_DOWNLOAD_CONNECTION_ERROR = -41942909;
    private static final int STATUS_DOWNLOAD_WRITE_FAILED = -41942902;

    @Override
    public VGDrmDownloadAsset addDownloadAssetRequest(VGDrmOTTDownloadRequest request) {
        return add((VGDrmDownloadRequestImpl) request);
    }

    @Override
    public VGDrmDownloadAsset addDownloadAssetRequest(VGDrmHomeNetworkDownloadRequest request) {
        return add((VGDrmDownloadRequestImpl) request);
    }

    private VGDrmDownloadAsset add(VGDrmDownloadRequestImpl request) {
        VGDrmControllerImpl agent = VGDrmControllerImpl.getInstance();
        if (!agent.isDeviceActivated()) {
            throw new VGDrmDownloadException(VGDrmControllerImpl.STATUS_USER_NOT_ACTIVATED, "VGDRM_STATUS_USER_NOT_ACTIVATED");
        }
        if (request.url == null || !request.url.matches("(?i)https?://.+")) {
            throw new VGDrmDownloadException(STATUS_WRONG_URL_FORMAT, "VGDRM_STATUS_WRONG_URL_FORMAT");
        }
        if (request.secureSession != null && !VGDrmSecureSessionImpl.isOpen(((VGDrmSecureSessionImpl) request.secureSession).getHandle())) {
            throw new VGDrmDownloadException(VGDrmSecureSessionImpl.STATUS_SESSION_ERROR, "VGDRM_STATUS_SESSION_ERROR");
        }
        VGDrmDownloadAssetImpl asset = VGDrmLocalCatalogImpl.getInstance().addDownloadAsset(request.assetId, request.metadata, request.contentBitrate, agent.getHomeDomainId());
        String folder = agent.getConfiguration("SDK_CONTENT_DOWNLOAD_PATH");
        asset.file = new File(folder != null ? new File(folder) : agent.getContext().getFilesDir(), asset.getRecordId() + ".content");
        new Thread(() -> download(agent, asset, request.url)).start();
        return asset;
    }

    private static void download(VGDrmControllerImpl agent, VGDrmDownloadAssetImpl asset, String url) {
        notifyState(agent, asset, VGDrmDownloadState.VGDRM_DOWNLOADING);
        asset.file.getParentFile().mkdirs();
        InputStream in;
        try {
            in = new URL(url).openStream();
        } catch (IOException e) {
            fail(agent, asset, STATUS_DOWNLOAD_CONNECTION_ERROR);
            return;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(asset.file)) {
            byte[] buffer = new byte[16384];
            long lastProgress = System.currentTimeMillis();
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                asset.availableBytes += n;
                if (System.currentTimeMillis() - lastProgress >= 1000) {
                    lastProgress = System.currentTimeMillis();
                    send(agent, asset, "com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS");
                }
            }
            notifyState(agent, asset, VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED);
        } catch (IOException e) {
            fail(agent, asset, STATUS_DOWNLOAD_WRITE_FAILED);
        }
    }

    private static void fail(VGDrmControllerImpl agent, VGDrmDownloadAssetImpl asset, int reason) {
        asset.downloadFailureReason = reason;
        notifyState(agent, asset, VGDrmDownloadState.VGDRM_DOWNLOAD_FAILED);
    }

    private static void notifyState(VGDrmControllerImpl agent, VGDrmDownloadAssetImpl asset, VGDrmDownloadState state) {
        asset.downloadState = state;
        send(agent, asset, "com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE");
    }

    private static void send(VGDrmControllerImpl agent, VGDrmDownloadAssetImpl asset, String category) {
        Intent extras = new Intent();
        extras.putExtra("downloadAssetObj", asset);
        extras.putExtra("size", asset.availableBytes);
        extras.putExtra("availableKBytes", asset.getAvailableKBytes());
        extras.putExtra("availableMilliSec", asset.getAvailableMilliSec());
        extras.putExtra("duration", asset.getDuration());
        extras.putExtra("downloadState", asset.downloadState.getValue());
        agent.sendNotification(category, extras);
    }
}
