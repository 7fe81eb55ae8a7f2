/*
 * Contract for a popup menu: show it, dismiss it, ask whether it is showing, and expose its
 * ListView.
 */
package unnamed;

import android.widget.ListView;

public interface MenuPopup {

    boolean isShowing();
    void show();
    void dismiss();
    ListView getListView();

}
