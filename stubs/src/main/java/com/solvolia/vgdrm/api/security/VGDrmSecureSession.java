// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.security.VGDrmSecureSession.
package com.solvolia.vgdrm.api.security;

import java.io.Serializable;

/** A session with the home receiver (the peer); its status arrives as a notification broadcast. */
public interface VGDrmSecureSession extends Serializable {
    void setPeerIP(String peerIP);

    void setPeerPort(int peerPort);

    void openAsync();

    void doProximity();

    void close();

    boolean isLastProximityCheckSucceeded();

    VGDrmSecureSessionStatus getLastProximityStatus();
}
