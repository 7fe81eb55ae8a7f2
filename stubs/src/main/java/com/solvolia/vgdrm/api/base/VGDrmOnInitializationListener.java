// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener.
package com.solvolia.vgdrm.api.base;

public interface VGDrmOnInitializationListener {
    void onInitializationResult(int status);
}
