// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmFactory: hands out the controller, the
// catalog, the downloaders and new sessions; the viewing sessions are the first commit's impl.media classes.
package com.solvolia.vgdrm.api.generic;

import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession.VGDrmStreamViewingSessionType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.base.VGDrmControllerImpl;
import com.solvolia.vgdrm.impl.download.VGDrmDownloadRequestImpl;
import com.solvolia.vgdrm.impl.download.VGDrmDownloaderImpl;
import com.solvolia.vgdrm.impl.generic.VGDrmLocalCatalogImpl;
import com.solvolia.vgdrm.impl.media.VGDrmFileViewingSessionImpl;
import com.solvolia.vgdrm.impl.media.VGDrmHomeNetworkStreamViewingSessionImpl;
import com.solvolia.vgdrm.impl.media.VGDrmOTTStreamViewingSessionImpl;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

public final class VGDrmFactory {
    private static VGDrmFactory instance;
    private final VGDrmDownloaderImpl downloader = new VGDrmDownloaderImpl();

    public static synchronized VGDrmFactory getInstance() {
        if (instance == null) {
            instance = new VGDrmFactory();
        }
        return instance;
    }

    public VGDrmController getVGDrmController() {
        return VGDrmControllerImpl.getInstance();
    }

    public VGDrmLocalCatalog getVGDrmLocalCatalog() {
        return VGDrmLocalCatalogImpl.getInstance();
    }

    public VGDrmSecureSession createVGDrmSecureSession() {
        return new VGDrmSecureSessionImpl();
    }

    public VGDrmFileViewingSession createVGDrmFileViewingSession() {
        return new VGDrmFileViewingSessionImpl();
    }

    public VGDrmHomeNetworkStreamViewingSession createVGDrmHomeNetworkViewingSession(VGDrmStreamViewingSessionType type) {
        return new VGDrmHomeNetworkStreamViewingSessionImpl(type);
    }

    public VGDrmOTTStreamViewingSession createVGDrmOTTStreamViewingSession(VGDrmStreamViewingSessionType type) {
        return new VGDrmOTTStreamViewingSessionImpl(type);
    }

    public VGDrmOTTDownloader getVGDrmOTTDownloader() {
        return downloader;
    }

    public VGDrmHomeNetworkDownloader getVGDrmHomeNetworkDownloader() {
        return downloader;
    }

    public VGDrmOTTDownloadRequest createVGDrmOTTDownloadRequest() {
        return new VGDrmDownloadRequestImpl();
    }

    public VGDrmHomeNetworkDownloadRequest createVGDrmHomeNetworkDownloadRequest() {
        return new VGDrmDownloadRequestImpl();
    }
}
