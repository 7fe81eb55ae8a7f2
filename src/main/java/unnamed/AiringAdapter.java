/*
 * Inflates one row per airing, looks up six of its views, and on each bind fills them from the
 * Airing at that position: channel short name, program title, start time, percent already aired
 * and a record-button listener. onCreateViewHolder must run first for a holder, because binding
 * writes straight into the views it assigned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sky.com.R;
import sky.com.model.Airing;

/**
 * Holds the click listener and compact flag for airing rows. AiringViewHolder's view fields stay
 * null until they are assigned after construction (onCreateViewHolder assigns the ones a row shows).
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.hmc_airing_item, parent, false);
        AiringViewHolder holder = new AiringViewHolder(view);
        holder.logo = view.findViewById(R.id.hmc_airing_logo);
        holder.channelName = view.findViewById(R.id.hmc_airing_channel);
        holder.title = view.findViewById(R.id.hmc_airing_title);
        holder.timeText = view.findViewById(R.id.hmc_airing_time);
        holder.progressBar = view.findViewById(R.id.hmc_airing_progress);
        holder.recordButton = view.findViewById(R.id.hmc_airing_record);
        return holder;
    }

    /**
     * One airing: channel, title, start time and the share of it already aired. The row's button
     * opens the tune menu (AiringMenuClickListener).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AiringViewHolder holder = (AiringViewHolder) viewHolder;
        // Each element of the inherited items list must be an Airing; any other type throws
        // ClassCastException here.
        Airing airing = (Airing) this.items.get(position);
        // A missing channel or program sets empty text, so a recycled row does not keep the
        // previous airing's text.
        holder.channelName.setText(airing.getChannel() != null ? airing.getChannel().shortName : "");
        holder.title.setText(airing.getProgram() != null ? airing.getProgram().title : "");
        holder.timeText.setText(DateUtils.formatWithPattern("hh:mm a", airing.startTime));
        long elapsed = System.currentTimeMillis() - airing.startTime.getTime();
        // Percent aired is elapsed * 100 / duration: started 15 minutes ago with a 60-minute
        // duration gives 900000 * 100 / 3600000 = 25. A zero or negative duration yields 0 and
        // avoids dividing by zero; a future start gives a value below 0 and an ended airing one
        // above 100.
        holder.progressBar.setProgress(airing.durationMs > 0 ? (int) (elapsed * 100 / airing.durationMs) : 0);
        // A fresh listener on each bind ties the button to this row's current airing, replacing
        // the one set for a recycled row.
        holder.recordButton.setOnClickListener(new AiringMenuClickListener(this, holder, airing));
    }


}
