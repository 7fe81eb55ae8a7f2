package unnamed;

import android.widget.ListView;

public final class ListViewHolder extends BaseViewHolder {

    public final ListView listView;

    public ListViewHolder(final ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
