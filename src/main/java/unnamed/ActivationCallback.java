package unnamed;

/**
 * Told how a DRM device activation ended. Implementers take a failure as onError or as
 * onActivationFailed.
 */
public interface ActivationCallback {
    void onActivated();

    default void onError(DrmError error) {
        onActivationFailed(error);
    }

    default void onActivationFailed(DrmError error) {
    }
}
