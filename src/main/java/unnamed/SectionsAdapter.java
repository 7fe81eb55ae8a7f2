package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;

import sky.com.R;

/**
 * The home-media hub's list: one row per Section (recordings, favourite channels, pay-per-event,
 * live schedule), each with its header, subtitle, icon, loading state, empty text and a
 * horizontal list that the section itself adapts. A section tells its listener when it changed,
 * and its row is bound again.
 */
public final class SectionsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Sections whose first load this adapter has started. */
    public final HashSet<Section> loadStarted = new HashSet<>();
    /** Every section bound here reports its changes to this listener. */
    public final Listener rowListener = this::onSectionChanged;
    public List sections;
    /** Handed to sections that have no click listener of their own. */
    public TouchAwareAdapter.ItemClickListener itemClickListener;

    public SectionsAdapter(Context context) {
        this.context = context;
    }

    /** One row of the hub. Each section is also the RecyclerView adapter of its own items. */
    public interface Section {
        /** The next load fetches again instead of returning the items held. */
        void markForReload();

        boolean isLoading();

        Drawable getIcon();

        /** True when the row shows the empty text instead of items. */
        boolean isEmptyVisible();

        String getEmptyText();

        /** Loads the items (or hands over those held) to the callback, which may be null. */
        void load(ResultCallback3 callback);

        String getHeader();

        int getType();

        void setListener(Listener listener);

        boolean isEmpty();

        String getSubtitle();

        void registerListener(Listener listener);
    }

    public interface Listener {
        void onSectionChanged(Section section);
    }

    /** What registerListener does for every section: tell the listener, if any, of a change. */
    public static void notifyListener(Section section, Listener listener) {
        if (listener != null) {
            listener.onSectionChanged(section);
        }
    }

    public final void onSectionChanged(Section section) {
        int position = this.sections == null ? -1 : this.sections.indexOf(section);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public final int getItemCount() {
        return this.sections == null ? 0 : this.sections.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((Section) this.sections.get(position)).getType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hmc_section_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowHolder row = (RowHolder) viewHolder;
        Section section = (Section) this.sections.get(position);
        section.setListener(this.rowListener);
        if (this.itemClickListener != null && section instanceof TouchAwareAdapter && ((TouchAwareAdapter) section).listener == null) {
            ((TouchAwareAdapter) section).listener = this.itemClickListener;
        }
        // Attached first: a section takes its context from the list it is attached to
        if (row.list.getAdapter() != section) {
            row.list.setAdapter((RecyclerView.Adapter) section);
        }
        row.header.setText(section.getHeader());
        row.subtitle.setText(section.getSubtitle());
        Drawable icon = section.getIcon();
        row.icon.setImageDrawable(icon);
        row.icon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        row.progress.setVisibility(section.isLoading() ? View.VISIBLE : View.GONE);
        row.empty.setText(section.getEmptyText());
        row.empty.setVisibility(section.isEmptyVisible() ? View.VISIBLE : View.GONE);
        // A section's first load starts when its row is first bound; the row is bound again,
        // after this pass, once the items are there.
        if (this.loadStarted.add(section)) {
            section.load(result -> this.handler.post(() -> onSectionChanged(section)));
        }
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView header;
        public final TextView subtitle;
        public final ImageView icon;
        public final ProgressBar progress;
        public final TextView empty;
        public final RecyclerView list;

        public RowHolder(View view) {
            super(view);
            this.header = view.findViewById(R.id.hmc_section_header);
            this.subtitle = view.findViewById(R.id.hmc_section_subtitle);
            this.icon = view.findViewById(R.id.hmc_section_icon);
            this.progress = view.findViewById(R.id.hmc_section_progress);
            this.empty = view.findViewById(R.id.hmc_section_empty);
            this.list = view.findViewById(R.id.hmc_section_list);
            this.list.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }
}
