package unnamed;

import android.content.Context;

import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionException;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;

import java.util.Objects;

/**
 * On DRM init, reuses the current secure session when its last checks passed. Otherwise it
 * rechecks proximity or reopens the session.
 */
public final class DrmInitCallback implements VGDrmOnInitializationListener {
    public final SecureSessionListener listener;
    public final Context context;
    public final String sessionId;
    public final Integer proximityCode;

    public DrmInitCallback(Context context, String sessionId, Integer proximityCode, SecureSessionListener listener) {
        this.context = context;
        this.sessionId = sessionId;
        this.proximityCode = proximityCode;
        this.listener = listener;
    }

    @Override
    public final void onInitializationResult(int result) {
        // sessionClient is set first because the branches below cast it to SecureSessionMonitor.
        DrmSessionManager.sessionClient = SecureSessionMonitor.getInstance(context);
        Objects.toString(DrmSessionManager.secureSession);

        if (DrmSessionManager.secureSession == null) {
            DrmSessionManager.openSecureSession(sessionId, proximityCode, listener);
        } else if (!DrmSessionManager.secureSession.isLastProximityCheckSucceeded()) {
            SecureSessionMonitor monitor = (SecureSessionMonitor) DrmSessionManager.sessionClient;

            monitor.sessionHandler = null;
            monitor.sessionHandler = new DrmSessionManager.SessionHandler(listener);
            monitor.checkProximity();
        } else {
            VGDrmSecureSessionStatus status = DrmSessionManager.secureSession.getLastProximityStatus();

            status.getSecureSessionStatus();
            status.getProximityStatus();

            // A nonzero session or proximity status releases the monitor and opens a new session.
            // An exception from release is ignored, and the reopen still happens.
            if (status.getSecureSessionStatus() != 0 || status.getProximityStatus() != 0) {
                try {
                    SecureSessionMonitor monitor = (SecureSessionMonitor) DrmSessionManager.sessionClient;
                    monitor.sessionHandler = null;
                    monitor.release();
                } catch (VGDrmSecureSessionException ignored) {

                }
                DrmSessionManager.openSecureSession(sessionId, proximityCode, listener);
            } else if (listener != null) {
                listener.onSessionCreated(DrmSessionManager.secureSession);
            }
        }
    }
}
