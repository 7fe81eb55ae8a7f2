package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * A popup menu anchored to a view, as appcompat's PopupMenu builds it: the menu, the popup that
 * shows it and the listener told of the item chosen.
 */
public final class PopupMenuHelper {
    public final MenuBuilder menu;
    public final MenuPopupHelper menuPopupHelper;
    public MenuItemClickListener menuItemClickListener;

    public interface MenuItemClickListener {
        void onMenuItemClick(MenuItem menuItem);
    }

    public PopupMenuHelper(Context context, View anchor) {
        this.menu = new MenuBuilder(context);
        this.menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onMenuItemClick(item);
                }
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menuBuilder) {
            }
        });
        this.menuPopupHelper = new MenuPopupHelper(context, this.menu, anchor);
    }
}
