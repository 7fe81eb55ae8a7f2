package unnamed;

/**
 * Listener of the first key of a key sequence (SkyRemote.loadChannels): hands its answer to the
 * callback and remembers a failure, which stops the keys still to come.
 */
public final class FirstChannelFilter implements SkyRemote.ResultListener {
    public final SkyRemote.ResultListener callback;
    public boolean failed;

    public FirstChannelFilter(SkyRemote.ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure() {
        failed = true;
        callback.onFailure();
    }

    @Override
    public final void onProgress(boolean success) {
        callback.onProgress(success);
    }
}
