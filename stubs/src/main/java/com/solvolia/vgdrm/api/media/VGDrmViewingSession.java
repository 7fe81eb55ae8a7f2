// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.media.VGDrmViewingSession.
package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;

import java.io.Serializable;

/** A playback session; its status arrives as a notification broadcast after startAsync. */
public interface VGDrmViewingSession extends Serializable {
    void setProtectionType(VGDrmProtectionType protectionType);

    void startAsync();

    void stop();

    String getLocalURL();

    boolean equals(VGDrmViewingSession another);
}
