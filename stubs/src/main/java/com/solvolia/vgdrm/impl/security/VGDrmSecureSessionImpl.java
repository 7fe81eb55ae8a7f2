// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl: a secure session
// with the home receiver. The proximity check passes when the peer address is on the local network.
package com.solvolia.vgdrm.impl.security;

import android.content.Intent;

import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionException;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;
import com.solvolia.vgdrm.impl.base.VGDrmControllerImpl;

import java.net.InetAddress;
import java.util.HashSet;

public final class VGDrmSecureSessionImpl implements VGDrmSecureSession {
    public static final int STATUS_SESSION_ERROR = -41942935;
    private static final int STATUS_LOCALIZATION_FAILED = -41942919;
    private static final HashSet<Long> openHandles = new HashSet<>();
    private static long nextHandle = 1;

    private final long handle;
    private String peerIP;
    private int peerPort;
    private VGDrmSecureSessionStatus lastStatus;

    public VGDrmSecureSessionImpl() {
        synchronized (openHandles) {
            handle = nextHandle++;
        }
    }

    public long getHandle() {
        return handle;
    }

    /** True while the session with this handle is open and its last proximity check passed. */
    public static boolean isOpen(long handle) {
        synchronized (openHandles) {
            return openHandles.contains(handle);
        }
    }

    @Override
    public void setPeerIP(String peerIP) {
        this.peerIP = peerIP;
    }

    @Override
    public void setPeerPort(int peerPort) {
        this.peerPort = peerPort;
    }

    @Override
    public void openAsync() {
        if (isOpen(handle)) {
            throw new VGDrmSecureSessionException(STATUS_SESSION_ERROR, "secure session already open");
        }
        check();
    }

    @Override
    public void doProximity() {
        if (lastStatus == null) {
            throw new VGDrmSecureSessionException(STATUS_SESSION_ERROR, "secure session not open");
        }
        check();
    }

    @Override
    public void close() {
        synchronized (openHandles) {
            openHandles.remove(handle);
        }
    }

    @Override
    public boolean isLastProximityCheckSucceeded() {
        return lastStatus != null && lastStatus.getProximityStatus() == 0;
    }

    @Override
    public VGDrmSecureSessionStatus getLastProximityStatus() {
        return lastStatus;
    }

    /** Works out the session and proximity status, keeps the session open if both are 0 and notifies them. */
    private void check() {
        VGDrmControllerImpl agent = VGDrmControllerImpl.getInstance();
        int sessionStatus = agent.isDeviceActivated() ? 0 : VGDrmControllerImpl.STATUS_USER_NOT_ACTIVATED;
        int proximityStatus = STATUS_LOCALIZATION_FAILED;
        try {
            InetAddress peer = peerIP == null || peerPort <= 0 ? null : InetAddress.getByName(peerIP);
            if (peer != null && (peer.isLoopbackAddress() || peer.isSiteLocalAddress() || peer.isLinkLocalAddress())) {
                proximityStatus = 0;
            }
        } catch (Exception e) {
            // unknown peer: proximity fails
        }
        lastStatus = new VGDrmSecureSessionStatus(sessionStatus, proximityStatus);
        synchronized (openHandles) {
            if (sessionStatus == 0 && proximityStatus == 0) {
                openHandles.add(handle);
            } else {
                openHandles.remove(handle);
            }
        }
        Intent extras = new Intent();
        extras.putExtra("vgdrmSecureSessionObj", this);
        extras.putExtra("vgdrmSecureSessionStatus", lastStatus);
        agent.sendNotification("com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS", extras);
    }
}
