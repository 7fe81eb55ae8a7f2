/*
 * Listener run when DRM initialization reports back; it decides whether to reuse, recheck or
 * reopen the shared secure session held in BookingCache static fields. With no session, one is
 * opened. If the last proximity check failed, a new handler wrapping the listener is installed and
 * proximity is checked again. If the check succeeded but a status code is nonzero, the provider is
 * released and a fresh session opened. Otherwise the listener gets the existing session.
 */
package unnamed;

import android.content.Context;

import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionException;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;

import java.util.Objects;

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
        // sessionClient is set first because the branches below cast it to SecureSessionProvider.
        BookingCache.sessionClient = SecureSessionProvider.getInstance(context);
        Objects.toString(BookingCache.secureSession);

        if (BookingCache.secureSession == null) {
            BookingCache.openSecureSession(sessionId, proximityCode, listener);
        } else if (!BookingCache.secureSession.isLastProximityCheckSucceeded()) {
            SecureSessionProvider monitor = (SecureSessionProvider) BookingCache.sessionClient;

            monitor.handler = null;
            monitor.handler = new BookingCache.SessionHandler(listener);
            monitor.checkProximity();
        } else {
            VGDrmSecureSessionStatus status = BookingCache.secureSession.getLastProximityStatus();

            status.getSecureSessionStatus();
            status.getProximityStatus();

            // The existing session is handed back only when both status codes are zero; any other
            // value forces a release and reopen.
            if (status.getSecureSessionStatus() != 0 || status.getProximityStatus() != 0) {
                try {
                    SecureSessionProvider monitor = (SecureSessionProvider) BookingCache.sessionClient;
                    monitor.handler = null;
                    monitor.release();
                } catch (VGDrmSecureSessionException ignored) {

                }
                // Runs whether or not release threw, because that exception is caught and ignored.
                BookingCache.openSecureSession(sessionId, proximityCode, listener);
            } else if (listener != null) {
                listener.onSessionCreated(BookingCache.secureSession);
            }
        }
    }
}
