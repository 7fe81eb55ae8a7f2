/*
 * Binds ChannelAiring items, each a channel plus an optional airing, into RecyclerView rows,
 * filling channel-number, logo, programme and poster views. onCreateViewHolder inflates one of two
 * layouts, caches the child views in a ChannelViewHolder and, the first time only, registers a
 * layout listener tied to screenWidth. onBindViewHolder reads screenWidth to pick the poster size.
 * It shows cached bitmaps from MediaCache at once and hands stale or missing images to
 * asynchronous callbacks that receive the holder and a key. Rows with no airing hide the programme
 * block and show the empty container instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.Channel;

public class ChannelListAdapter2 extends TouchAwareAdapter {

    /**
     * Holds -1 before any row is created and 0 once measuring has been requested; poster loading
     * only runs for values above 0.
     */
    public int screenWidth;
    public ItemListener itemListener;
    /**
     * Picks the live-favourites layout over the plain channel layout in onCreateViewHolder.
     */
    public boolean liveFavorites;

    public ChannelListAdapter2() {
        this.liveFavorites = false;
        this.screenWidth = -1;
    }

    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {


        public ImageView logoView;
        public TextView channelView;
        public TextView titleView;
        public TextView timeView;
        public TextView descriptionView;
        public ProgressBar progressBar;
        public ImageButton optionsButton;
        public RelativeLayout programInfoContainer;
        public RelativeLayout emptyProgramContainer;
        public ImageView thumbnailView;

        public ChannelViewHolder(View view) {
            super(view);
        }
    }

    public interface ItemListener {
    }

    public static final class ChannelAiring {
        public Channel channel;
        public Airing airing;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder holder2 = (ChannelViewHolder) holder;
        // Each item must be a ChannelAiring; any other type in the list throws ClassCastException
        // here.
        ChannelAiring item = (ChannelAiring) items.get(position);
        Channel channel = item.channel;
        Airing airing = item.airing;

        View container = holder2.itemView;

        String key;
        if (airing != null) {
            holder2.programInfoContainer.setVisibility(View.VISIBLE);
            holder2.emptyProgramContainer.setVisibility(View.GONE);

            // The programme's count is used as a duration in minutes; zero means no end time is
            // known, so only the start time is shown and progress stays at 0.
            int duration = airing.getProgram().count;
            TextView timeView = holder2.timeView;

            ProgressBar progressBar = holder2.progressBar;
            if (duration == 0) {
                progressBar.setProgress(0);
                if (timeView != null) {
                    timeView.setText(DateUtils.formatDateStyle(airing.startTime, 2));
                }
            } else {
                Date endTime = DateUtils.addMinutes(airing.startTime, duration);
                long totalMillis = endTime.getTime() - airing.startTime.getTime();
                long currentMillis = new Date().getTime() - airing.startTime.getTime();
                // Progress is the share of the airing already elapsed: start 20:00 with count 60
                // gives 3,600,000 ms total, and at 20:15 the elapsed 900,000 ms gives 25. Before
                // the start the value is negative and after the end it exceeds 100; nothing here
                // clamps it.
                int progress = (int) (((float) currentMillis / (float) totalMillis) * 100);
                progressBar.setProgress(progress);

                if (timeView != null) {
                    timeView.setText(DateUtils.formatDateStyle(airing.startTime, 7) + " - " + DateUtils.formatDateStyle(endTime, 7));
                }
            }

            key = airing.getProgram().title;
            holder2.titleView.setText(key);
            if (airing.getProgram().description != null) {
                holder2.descriptionView.setText(airing.getProgram().description);
            } else {
                holder2.descriptionView.setText("-");
            }
            ImageView thumbnailView = holder2.thumbnailView;
            if (thumbnailView != null) {
                container.setTag(airing);

                String channelKey = airing.channelKey;
                // The thumbnail is tagged with the same channel key that PosterLoadCallback
                // receives, and a placeholder is shown until a real poster is set.
                thumbnailView.setTag(channelKey);

                thumbnailView.setImageBitmap(MediaCache.placeholderBitmap());

                // Widths above 220 request the "_3x.jpg" poster and anything else the "_2x.jpg"
                // one. While screenWidth is still 0 or -1, the check below shows the placeholder
                // instead.
                String imageUrl = airing.getProgram().getUrlFor(screenWidth > 220 ? "_3x.jpg" : "_2x.jpg");

                if (screenWidth > 0 && imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                    // A poster that is not outdated in the cache is decoded synchronously on the
                    // bind call. Otherwise an asynchronous load is started and the placeholder
                    // stays in place for now.
                    if (!MediaCache.isOutdated(R.id.cache_hmc_poster_web, imageUrl)) {
                        thumbnailView.setImageBitmap(MediaCache.decodeBitmap(MediaCache.fileFor(null, R.id.cache_hmc_poster_web, imageUrl)));
                    } else {
                        MediaCache.load(R.id.cache_hmc_poster_web, imageUrl, new PosterLoadCallback(holder2, channelKey));
                    }

                } else {
                    thumbnailView.setImageBitmap(MediaCache.placeholderBitmap());
                }
            }
        } else {
            holder2.programInfoContainer.setVisibility(View.GONE);
            holder2.emptyProgramContainer.setVisibility(View.VISIBLE);
        }
        String id = channel.channelId;
        // The item view's tag ends up as the channel id, which is also the key handed to the logo
        // callback below.
        container.setTag(id);
        key = String.valueOf(channel.channelNumber);
        holder2.channelView.setText(key);

        // A new listener is built on every bind, so the options button always acts on this
        // position's airing and channel.
        View.OnClickListener listener = new OptionsClickListener(this, holder2, airing, channel, position);
        holder2.optionsButton.setOnClickListener(listener);

        String logoUrl = channel.logoUrl;
        // The cached logo on disk is shown immediately if present, otherwise the theme's default
        // channel icon. The refresh below runs independently, so a stale logo stays visible while
        // a newer one loads.
        Bitmap logo = MediaCache.loadFromDisk(R.id.cache_channel_logo, logoUrl);
        ImageView logoView = holder2.logoView;
        if (logo != null) {
            logoView.setImageBitmap(logo);

        } else {


            Drawable drawable = DialogToastUtil.getThemedIcon(R.attr.channelDef);

            logoView.setImageDrawable(drawable);

        }

        if (MediaCache.isOutdated(R.id.cache_channel_logo, logoUrl)) {
            MediaCache.loadWithArg(R.id.cache_channel_logo, logoUrl, this, new ImageLoadCallback2(holder2, id));
        }


    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int position) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // The two layouts need not contain the same views, which is why timeView and thumbnailView
        // are null-checked during binding.
        int layoutId = this.liveFavorites ? R.layout.hmc_live_favorite_item : R.layout.hmc_channel_item;
        View itemView = inflater.inflate(layoutId, view, false);

        ChannelViewHolder holder = new ChannelViewHolder(itemView);
        holder.titleView = (TextView) itemView.findViewById(R.id.title);
        holder.timeView = (TextView) itemView.findViewById(R.id.time);
        holder.descriptionView = (TextView) itemView.findViewById(R.id.description);
        holder.channelView = (TextView) itemView.findViewById(R.id.channel);
        holder.progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        holder.logoView = (ImageView) itemView.findViewById(R.id.image);
        holder.optionsButton = (ImageButton) itemView.findViewById(R.id.options);
        holder.programInfoContainer = (RelativeLayout) itemView.findViewById(R.id.program_info_container);
        holder.emptyProgramContainer = (RelativeLayout) itemView.findViewById(R.id.empty_program_container);
        holder.thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
        // Measure only once; the width decides which poster size gets loaded
        if (this.screenWidth == -1) {
            // Setting 0 before the listener fires keeps later holders from registering their own
            // layout listener.
            this.screenWidth = 0;
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new WidthLayoutListener(this, holder));

        }


        return holder;
    }


}
