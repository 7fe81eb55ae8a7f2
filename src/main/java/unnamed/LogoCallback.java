package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/** A channel logo of the compact strip: once loaded it takes the place of the default view. */
public final class LogoCallback extends MediaCache.Callback {
    public final View defaultView;
    public final ImageView logoView;

    public LogoCallback(View defaultView, ImageView logoView) {
        this.defaultView = defaultView;
        this.logoView = logoView;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        if (result != null) {
            logoView.setImageBitmap((Bitmap) result);
            // 8 is View.GONE.
            defaultView.setVisibility(8);
        }
    }
}
