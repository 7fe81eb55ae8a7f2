/*
 * Passes onProgress calls through to the wrapped ChannelListCallback; onFailure does nothing and
 * forwards nothing.
 */
package unnamed;

public final class DelegatingListener implements SkyRemote.ResultListener {
    public final SkyRemote.ResultListener delegate;

    public DelegatingListener(ChannelListCallback listener) {
        this.delegate = listener;
    }

    @Override
    public final void onProgress(boolean progress) {
        this.delegate.onProgress(progress);
    }

    @Override
    public final void onFailure() {
    }
}
