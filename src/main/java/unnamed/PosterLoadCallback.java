package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A poster for a recycled row: it is shown only while the row still shows the item the load began
 * for (the tag). A poster cell (PosterAdapter, tag on the cell) hides its logo; a live favourite
 * row (ChannelListAdapter2, tag on the thumbnail) shows it as the thumbnail.
 */
public final class PosterLoadCallback extends MediaCache.Callback {
    public final RecyclerView.ViewHolder holder;
    public final Object tag;

    public PosterLoadCallback(RecyclerView.ViewHolder holder, Object tag) {
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        if (result == null) {
            return;
        }
        if (holder instanceof PosterAdapter.PosterViewHolder) {
            PosterAdapter.PosterViewHolder poster = (PosterAdapter.PosterViewHolder) holder;
            if (tag.equals(poster.itemView.getTag())) {
                // 8 is View.GONE.
                poster.logoView.setVisibility(8);
                poster.posterView.setImageBitmap((Bitmap) result);
            }
        } else {
            ImageView thumbnail = ((ChannelListAdapter2.ChannelViewHolder) holder).thumbnailView;
            if (tag.equals(thumbnail.getTag())) {
                thumbnail.setImageBitmap((Bitmap) result);
            }
        }
    }
}
