// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession.
package com.solvolia.vgdrm.api.media;

public interface VGDrmOTTStreamViewingSession extends VGDrmStreamViewingSession {
    void setCDNManagerParameter(String cdnManagerParam);

    void setCDNParameter(String cdnParam);

    void setContentId(String contentId);

    void setDrmOfferPacket(String drmOfferPacket);

    void setDrmToken(String token);

    void setSourceId(String sourceId);

    void setToken(String token);

    void setVendorAuthorizationData(String authData);
}
