package unnamed;

import android.graphics.Bitmap;

/**
 * Shows the loaded bitmap only while the holder's view still carries the expected tag.
 */
public final class ImageLoadCallback2 extends MediaCache.Callback {
    public final ChannelListAdapter2.ChannelViewHolder holder;
    public final String expectedTag;

    public ImageLoadCallback2(ChannelListAdapter2.ChannelViewHolder holder, String expectedTag) {
        this.holder = holder;
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onResult(Object result, boolean fromPersistentCache) {
        // A recycled holder now bound to another tag ignores the result. A null result leaves the
        // current image unchanged.
        if (result == null || !holder.itemView.getTag().equals(expectedTag)) {
            return;
        }
        holder.logoView.setImageBitmap((Bitmap) result);
    }
}
