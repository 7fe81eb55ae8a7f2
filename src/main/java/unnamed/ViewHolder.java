/*
 * Builds the rows of a recordings list. onCreateViewHolder takes the context from the parent list
 * into the inherited context field, inflates hmc_recording_item and wraps it in an ImageTarget.
 * ImageTarget looks up each of the row's child views once, so binding a recycled row reads fields
 * instead of searching the layout again. refreshList makes the adapter rebind all rows at once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sky.com.R;

/**
 * Base of the recordings lists: a TouchAwareAdapter whose rows are ImageTargets (poster, texts,
 * playback progress and the booking controls). viewMode is the layout mode the hosting list sets
 * (1 to 3); RecordingsAdapter reads it when it builds each subtitle.
 */
public abstract class ViewHolder extends TouchAwareAdapter {
    public int viewMode;

    /** Rebinds every row, e.g. after a sort or a change of selection or view mode. */
    public final void refreshList() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent view, so this.context is set only once the first row
        // has been created.
        this.context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own layout_* params apply.
        return new ImageTarget(LayoutInflater.from(this.context).inflate(R.layout.hmc_recording_item, parent, false));
    }

    /**
     * Caches the row's child views, found once when the row is inflated; an id absent from the
     * layout leaves its field null.
     */
    public static final class ImageTarget extends RecyclerView.ViewHolder {
        public final ImageView posterView;
        public final ImageView selectedIcon;
        public final ImageView unselectedIcon;
        public final View markerView;
        public final View playButton;
        public final ProgressBar progressBar;
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView ratingView;
        public final TextView synopsisView;
        public final View actionButton;
        public final View transcodeStatus;
        public final ImageView statusIcon;
        public final ProgressBar transcodeProgressBar;

        public ImageTarget(View view) {
            super(view);
            this.posterView = view.findViewById(R.id.hmc_item_poster);
            this.selectedIcon = view.findViewById(R.id.hmc_item_selected);
            this.unselectedIcon = view.findViewById(R.id.hmc_item_unselected);
            this.markerView = view.findViewById(R.id.hmc_item_marker);
            this.playButton = view.findViewById(R.id.hmc_item_play);
            this.progressBar = view.findViewById(R.id.hmc_item_progress);
            this.titleView = view.findViewById(R.id.hmc_item_title);
            this.subtitleView = view.findViewById(R.id.hmc_item_subtitle);
            this.ratingView = view.findViewById(R.id.hmc_item_rating);
            this.synopsisView = view.findViewById(R.id.hmc_item_synopsis);
            this.actionButton = view.findViewById(R.id.hmc_item_action);
            this.transcodeStatus = view.findViewById(R.id.hmc_item_transcode_status);
            this.statusIcon = view.findViewById(R.id.hmc_item_status_icon);
            this.transcodeProgressBar = view.findViewById(R.id.hmc_item_transcode_progress);
        }
    }
}
