package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** A channel logo for a programme screen's logo view, shown while the programme has no poster. */
public final class ChannelImageCallback extends MediaCache.Callback {
    public final ImageView logoView;

    public ChannelImageCallback(ImageView logoView) {
        this.logoView = logoView;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        if (result != null) {
            logoView.setImageBitmap((Bitmap) result);
        }
    }
}
