/*
 * Turns a drawer list click into a tab switch on the shared drawer controller.
 */
package sky.com;

import android.view.View;
import android.widget.AdapterView;

public final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final SKYGuideBaseActivity.DrawerController controller;

    public DrawerItemClickListener(SKYGuideActivity.DrawerItems drawerItems) { this.controller = drawerItems; }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The id is the tab key from DrawerAdapter.getItemId, not the list position.
        this.controller.openTab((int) id, null);
    }
}
