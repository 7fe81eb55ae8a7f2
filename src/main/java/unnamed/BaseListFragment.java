package unnamed;

import android.widget.ListView;

import androidx.fragment.app.ListFragment;

/**
 * ListFragment base of the favourites tab. ensureList looks the list up once the view exists, as
 * ListFragment does for itself, and keeps it in listView for the subclass.
 */
public class BaseListFragment extends ListFragment {
    public ListView listView;

    public final void ensureList() {
        listView = getListView();
    }
}
