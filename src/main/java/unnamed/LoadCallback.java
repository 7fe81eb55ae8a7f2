package unnamed;

import android.view.View;

/**
 * A bitmap the view draws (kind 2: a channel logo thumbnail of the EPG grid) has arrived: the view
 * is drawn again, now finding it in the cache.
 */
public final class LoadCallback extends MediaCache.Callback {
    public final View view;
    public final int kind;

    public LoadCallback(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result, boolean cached) {
        if (result != null) {
            view.postInvalidate();
        }
    }
}
