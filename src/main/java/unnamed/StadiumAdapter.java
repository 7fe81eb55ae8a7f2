/*
 * Binds Stadium items to rows through AbstractRowAdapter's hooks, with a single view type and no
 * per-row setup in initItemView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import sky.com.R;
import sky.com.worldcup.model.Stadium;

/** The World Cup venues (item_list_wc_sede): stadium name over its city, no sections. */
public final class StadiumAdapter extends AbstractRowAdapter {
    public StadiumAdapter(Object key, ContentListener listener, ItemStore store, int mode, int[] layoutIds) {
        super(key, listener, store, mode, layoutIds);
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final Object getGroupKey(Object item) {
        return null;
    }

    @Override
    public final String getTitle(Object item) {
        // Returns name only, while bindItemView prefers a non-empty displayName, so the title and
        // the shown text can differ.
        return ((Stadium) item).name;
    }

    @Override
    public final void initItemView(View row) {
    }

    @Override
    public final void bindItemView(int index, View row, Object item, int viewType) {
        // The row shows displayName when it is set and non-empty, else name; the city goes below
        // it unchanged.
        Stadium stadium = (Stadium) item;
        ((TextView) row.findViewById(R.id.title)).setText(stadium.displayName != null && !stadium.displayName.isEmpty() ? stadium.displayName : stadium.name);
        ((TextView) row.findViewById(R.id.subtitle)).setText(stadium.city);
    }
}
