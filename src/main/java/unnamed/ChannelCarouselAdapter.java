package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sky.com.R;
import sky.com.model.Airing;

/**
 * The player's vertical carousel: one card per section (an ItemListHolder), showing the section's
 * item 0 — a live CarouselItem (its Airing) or a recording's ItemDataHolder. The card's play
 * button reports item 0 to clickListener. A collapsed carousel shows titles only.
 */
public final class ChannelCarouselAdapter extends RecyclerView.Adapter {
    public ArrayList sections;
    public TouchAwareAdapter.ItemClickListener clickListener;
    /** Set for the secondary (recording) carousel. */
    public boolean smallLayout;
    /** Set by the fragment when the play button was pressed on the card already selected. */
    public boolean playSelected;
    public boolean collapsed;

    public final void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.sections == null ? 0 : this.sections.size();
    }

    /** Stable per section: the channel number of a live card, else the position. */
    @Override
    public final long getItemId(int position) {
        Object item = headOf(position);
        return item instanceof CarouselItem ? ((CarouselItem) item).channelId : position;
    }

    public final Object headOf(int position) {
        ArrayList items = ((ItemListHolder) this.sections.get(position)).items;
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hmc_carousel_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardHolder card = (CardHolder) viewHolder;
        final Object item = headOf(position);
        String title = "";
        String subtitle = "";
        if (item instanceof CarouselItem && ((CarouselItem) item).payload instanceof Airing) {
            Airing airing = (Airing) ((CarouselItem) item).payload;
            title = airing.getProgram() != null ? airing.getProgram().title : "";
            subtitle = airing.getChannel() != null
                ? ConfigAdapter.concat3(String.valueOf(airing.getChannel().channelNumber), " - ", airing.getChannel().shortName) : "";
        } else if (item instanceof ItemDataHolder) {
            title = ((ItemDataHolder) item).title;
            subtitle = ((ItemDataHolder) item).synopsis;
        }
        card.title.setText(title);
        card.subtitle.setText(subtitle);
        card.subtitle.setVisibility(this.collapsed ? View.GONE : View.VISIBLE);
        card.playButton.setOnClickListener(item == null || this.clickListener == null ? null
            : view -> this.clickListener.onItemClick(view, item));
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final View playButton;

        public CardHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.hmc_carousel_title);
            this.subtitle = view.findViewById(R.id.hmc_carousel_subtitle);
            this.playButton = view.findViewById(R.id.b_play_pause);
        }
    }
}
