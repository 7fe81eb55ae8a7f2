/*
 * Wraps a ListView as a RecyclerView item view and keeps a typed reference to it.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ListView listView;

    public ListViewHolder(final ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
