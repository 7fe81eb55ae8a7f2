// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmAppInfo (app data pushed to the device).
package com.solvolia.vgdrm.api.generic;

import java.io.Serializable;

public interface VGDrmAppInfo extends Serializable {
    String getAppData();
}
