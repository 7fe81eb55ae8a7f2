/*
 * Each notifyDataSetChanged replaces the list's contents with GuideCache's filtered programmes
 * before the grouped base adapter rebuilds its rows. The base splits items into sections by
 * getGroupKey, titles them by getTitle and lays cells in getColumnCount columns. Cells bind their
 * title and a poster read from the disk cache, and drop the bitmap when recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sky.com.App;
import sky.com.R;
import sky.com.model.GuideCache;
import sky.com.model.Program;

/**
 * The pay-per-view catalogue: the programmes of GuideCache.filterPrograms(filter) (null: all), in
 * rows of poster cells under a header per guide (its name from the catalogue), read again on every
 * change. A cell shows the programme's title and its poster from the cache.
 */
public final class ProgramListAdapter extends GroupedListAdapter {
    public String filter;

    public ProgramListAdapter(ArrayList dataList, boolean sectioned, ContentListener listener, ItemStore removeListener, Object selectedItem, int mode, int... layoutIds) {
        // A null list is replaced by an empty one so that notifyDataSetChanged can always clear
        // and refill this.data.
        super(dataList != null ? dataList : new ArrayList(), sectioned, listener, removeListener, selectedItem, mode, layoutIds);
    }

    @Override
    public final void notifyDataSetChanged() {
        // The base's data list is reused in place, so the base keeps seeing the same list object
        // while its contents change.
        ArrayList programs = (ArrayList) this.data;
        programs.clear();
        programs.addAll(GuideCache.filterPrograms(filter));
        super.notifyDataSetChanged();
    }

    @Override
    public final Object getGroupKey(Object item) {
        // Programmes with the same guide fall into one section.
        return ((Program.Channel2) item).guide;
    }

    @Override
    public final String getTitle(Object item) {
        return GuideCache.programNames.get(((Program.Channel2) item).guide);
    }

    @Override
    public final int getColumnCount() {
        // Four columns in landscape and two in portrait; the count is read on each call, so it
        // follows the current configuration.
        return DialogToastUtil.isLandscapeConfig(App.instance.getResources().getConfiguration()) ? 4 : 2;
    }

    @Override
    public final ItemViewHolder createCellHolder(View view) {
        PosterHolder holder = new PosterHolder(view);
        holder.titleView = (TextView) view.findViewById(R.id.program_title);
        holder.posterView = (ImageView) view.findViewById(R.id.poster);
        return holder;
    }

    @Override
    public final void bindCellContent(View view, ItemViewHolder itemViewHolder, Object item, int position) {
        PosterHolder holder = (PosterHolder) itemViewHolder;
        Program.Channel2 program = (Program.Channel2) item;
        DialogToastUtil.setViewContent(holder.titleView, program.title);
        Object key = program.resolveId();
        // Only the disk cache is read, synchronously; a miss shows the placeholder bitmap instead
        // of an empty cell.
        Bitmap poster = MediaCache.loadFromDisk(R.id.cache_poster, key);
        holder.posterView.setImageBitmap(poster != null ? poster : MediaCache.placeholderBitmap());
    }

    @Override
    public final void recycleCell(ItemViewHolder itemViewHolder) {
        ((PosterHolder) itemViewHolder).posterView.setImageBitmap(null);
    }

    public final class PosterHolder extends ItemViewHolder {
        public TextView titleView;
        public ImageView posterView;

        public PosterHolder(View view) {
            super(view);
        }
    }
}
