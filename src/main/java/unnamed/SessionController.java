package unnamed;

/**
 * The process's DRM secure session as BookingCache drives it (SecureSessionProvider).
 */
public interface SessionController {
    /** Checks again that the receptor is near; the outcome reaches the session's handler. */
    void checkProximity();
}
