// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.base.VGDrmOnActivationListener.
package com.solvolia.vgdrm.api.base;

public interface VGDrmOnActivationListener {
    void onActivationResult(int status, int payload);
}
