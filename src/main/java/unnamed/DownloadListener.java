package unnamed;

/**
 * Follows the local downloads of recordings, by booking id. Implementers take the download
 * progress as onDownloadProgress or onStateChanged, and the start as onStartRecording or
 * onTranscodeRequested.
 */
public interface DownloadListener {
    /** The booking was queued or has news. */
    void onMessage(String id);

    /** Percent of the transcode done. */
    void onStatus(int percent, String id);

    /** The download failed: the asset to delete (if above 0) and the error code. */
    void onProgress(String id, int asset, int errorCode);

    void onPair(String id, String state);

    default void onQueued(String id) {
        onMessage(id);
    }

    default void onDownloadProgress(int progress, String id) {
        onStateChanged(progress, id);
    }

    default void onStateChanged(int progress, String id) {
    }

    default void onStartRecording(String id) {
        onTranscodeRequested(id);
    }

    default void onTranscodeRequested(String id) {
    }
}
