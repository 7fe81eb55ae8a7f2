/*
 * Shows a count result as the drawer badge. The toggle icon's BadgeDrawable gets the count as text
 * and is enabled unless that text is "0", tab 14 stores it as badgeCount, and the drawer adapter
 * is refreshed.
 */
package sky.com;

import unnamed.BadgeDrawable;
import unnamed.ResultCallback3;
import unnamed.StringUtil;

public final class ValueUpdateListener implements ResultCallback3 {
    public final TabChangeObserver owner;

    public ValueUpdateListener(TabChangeObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        int value = 0;
        // A null result counts as 0, and any non-Integer result fails the cast.
        if (result != null) {
            value = ((Integer) result).intValue();
        }
        SKYGuideBaseActivity.DrawerController drawerController = owner.controller;
        BadgeDrawable badge = (BadgeDrawable) drawerController.drawerToggle.getDrawerArrowDrawable();
        badge.text = StringUtil.appendNumber(value, "");
        badge.enabled = !badge.text.equalsIgnoreCase("0");
        badge.invalidateSelf();
        ((SKYGuideBaseActivity.DrawerController.DrawerItem) drawerController.tabs.get(14)).badgeCount = value;
        ((SKYGuideBaseActivity.DrawerController.DrawerAdapter) drawerController.drawerList.getAdapter()).notifyDataSetChanged();
    }
}
