package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a loaded poster in a recycled row only while the row still carries the tag the load began
 * with: a PosterAdapter cell (tag on the cell, its logo then hidden) or a ChannelListAdapter2 row
 * (tag on the thumbnail). A null result leaves the placeholder.
 */
public final class PosterLoadCallback extends MediaCache.Callback {
    public final RecyclerView.ViewHolder holder;
    public final Object tag;

    public PosterLoadCallback(RecyclerView.ViewHolder holder, Object tag) {
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public final void onResult(Object result, boolean fromDisk) {
        if (result == null) {
            return;
        }
        if (this.holder instanceof PosterAdapter.PosterViewHolder) {
            PosterAdapter.PosterViewHolder cell = (PosterAdapter.PosterViewHolder) this.holder;
            if (this.tag.equals(cell.itemView.getTag())) {
                cell.logoView.setVisibility(View.GONE);
                cell.posterView.setImageBitmap((Bitmap) result);
            }
        } else {
            ChannelListAdapter2.ChannelViewHolder row = (ChannelListAdapter2.ChannelViewHolder) this.holder;
            if (this.tag.equals(row.thumbnailView.getTag())) {
                row.thumbnailView.setImageBitmap((Bitmap) result);
            }
        }
    }
}
