/*
 * Callback pair that reports either a created VGDrmSecureSession or a DrmError.
 */
package unnamed;

import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

public interface SecureSessionListener {
    void onSessionCreated(VGDrmSecureSession vGDrmSecureSession);

    void onSessionError(DrmError drmError);
}
