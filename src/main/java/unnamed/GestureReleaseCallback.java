package unnamed;

import android.view.View;

/**
 * Told when the receptor has answered the release of the key a swipe held: the key of the swipe's
 * new direction is held in its place (onPositionChanged on the view last touched).
 */
public final class GestureReleaseCallback implements SkyRemote.ResultListener {
    public final SwipeGestureListener listener;

    public GestureReleaseCallback(SwipeGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onProgress(boolean success) {
        listener.onPositionChanged((View) listener.viewRef.get(), listener.state);
    }
}
