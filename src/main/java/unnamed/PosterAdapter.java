/*
 * Binds poster rows in a RecyclerView. A row shows the poster bitmap cached on disk if there is
 * one. Otherwise it shows a placeholder logo chosen by the item's guide code. When the cached
 * entry is outdated, a reload is started with a callback that receives the holder and the item's
 * hash.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import sky.com.R;
import sky.com.model.Program;

public class PosterAdapter extends TouchAwareAdapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
        Program.Channel2 channel2 = (Program.Channel2) this.items.get(i);
        // Boxed once, so the same Integer serves as the row's view tag and as the callback's
        // argument.
        Integer iHashCode = channel2.hashCode();
        posterViewHolder.itemView.setTag(iHashCode);
        Bitmap bitmapLoadFromDisk = MediaCache.loadFromDisk(R.id.cache_poster, channel2.resolveId());
        if (bitmapLoadFromDisk == null) {
            // Views are recycled, so any bitmap left from an item bound earlier is cleared before
            // the placeholder is shown.
            posterViewHolder.posterView.setImageBitmap(null);
            // Guide codes "pr", "ev" and "ad" each get their own placeholder, and any other code
            // gets the themed channel default. For example, "ev" selects the special-events
            // drawable. A null guide throws here.
            if (channel2.guide.equals("pr")) {
                posterViewHolder.logoView.setImageDrawable(DialogToastUtil.getThemedIcon(R.attr.premiereDef));
            } else if (channel2.guide.equals("ev")) {
                posterViewHolder.logoView.setImageResource(R.drawable.specialevents_def);
            } else if (channel2.guide.equals("ad")) {
                posterViewHolder.logoView.setImageResource(R.drawable.adults_def);
            } else {
                posterViewHolder.logoView.setImageDrawable(DialogToastUtil.getThemedIcon(R.attr.channelDef));
            }
            posterViewHolder.logoView.setVisibility(View.VISIBLE);
        } else {
            // With a cached bitmap, the logo is removed from layout and only the poster shows.
            posterViewHolder.logoView.setVisibility(View.GONE);
            posterViewHolder.posterView.setImageBitmap(bitmapLoadFromDisk);
        }
        // This runs whether or not a bitmap was found, so a stale cached poster is shown now and
        // the callback can replace it later.
        if (MediaCache.isOutdated(R.id.cache_poster, channel2.resolveId())) {
            MediaCache.loadWithArg(R.id.cache_poster, channel2.resolveId(), this, new PosterLoadCallback(posterViewHolder, iHashCode));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The adapter's context is taken from the parent each time a holder is created.
        this.context = viewGroup.getContext();
        return new PosterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hmc_ppv_item, viewGroup, false));
    }

    public static final class PosterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoView;
        public final ImageView posterView;

        public PosterViewHolder(View view) {
            super(view);
            this.logoView = (ImageView) view.findViewById(R.id.logo);
            this.posterView = (ImageView) view.findViewById(R.id.poster);
        }
    }
}
