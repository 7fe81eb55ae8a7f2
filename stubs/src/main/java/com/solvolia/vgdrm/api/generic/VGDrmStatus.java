// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.generic.VGDrmStatus: the status a notification carries.
package com.solvolia.vgdrm.api.generic;

import java.io.Serializable;

public class VGDrmStatus implements Serializable {
    private final int statusCode;
    private final int statusPayload;

    public VGDrmStatus(int statusCode, int statusPayload) {
        this.statusCode = statusCode;
        this.statusPayload = statusPayload;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getStatusPayload() {
        return statusPayload;
    }

    @Override
    public String toString() {
        return "VGDrmStatus[" + statusCode + ", " + statusPayload + "]";
    }
}
