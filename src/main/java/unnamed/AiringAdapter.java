package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sky.com.model.Airing;

/**
 * Holds the click listener and compact flag for airing rows. AiringViewHolder's view fields stay
 * null until they are assigned after construction.
 */
public abstract class AiringAdapter extends TouchAwareAdapter {

    public OnAiringClickListener clickListener;
    public boolean compactMode;

    public static final class AiringViewHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle, timeText, channelName, durationText;
        public ImageView logo, thumbnail, badge;
        public View divider;
        public ProgressBar progressBar;
        public ImageButton recordButton, menuButton;

        public AiringViewHolder(View v) {
            super(v);
        }
    }

    public interface OnAiringClickListener {
        void onAiringClick(Airing airing);
    }


}
