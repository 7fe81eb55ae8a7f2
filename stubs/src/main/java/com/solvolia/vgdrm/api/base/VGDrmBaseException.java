// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.base.VGDrmBaseException (no registry serves the SDK).
package com.solvolia.vgdrm.api.base;

/** Base of the SDK's errors: a message and an SDK status code. Unchecked, as callers catch it optionally. */
public class VGDrmBaseException extends RuntimeException {
    private final int errorCode;

    public VGDrmBaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
