// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession.
package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

public interface VGDrmStreamViewingSession extends VGDrmViewingSession {
    enum VGDrmStreamViewingSessionType {
        VGDRM_VIEWING_SESSION_TYPE_LIVE_STREAM, VGDRM_VIEWING_SESSION_TYPE_LIVE_EVENT, VGDRM_VIEWING_SESSION_TYPE_VOD;

        public int getValue() {
            return ordinal();
        }
    }

    int[] getLastNetworkStatus();

    void setOnContentResponseListener(VGDrmOnContentResponseListener listener);

    void setSecureSession(VGDrmSecureSession secureSession);

    void setURL(String url);

    void setURLType(VGDrmURLType urlType);
}
