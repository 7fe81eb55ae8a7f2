package unnamed;

import android.graphics.Bitmap;

/** The channel logo the programme screen shows when the programme has no poster. */
public final class ChannelLogoRequest extends MediaCache.Callback {
    public final ChannelLogoCallback owner;

    public ChannelLogoRequest(ChannelLogoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        if (result != null) {
            owner.activity.channelLogoView.setImageBitmap((Bitmap) result);
        }
    }
}
