package unnamed;

/**
 * Forwards progress calls to the delegate. onFailure is empty, so failures are never forwarded.
 */
public final class DelegatingListener implements ResultListener {
    public final ResultListener delegate;

    public DelegatingListener(ResultListenerImpl listener) {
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
