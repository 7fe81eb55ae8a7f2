package sky.com;

import unnamed.ObjectCallback;
import unnamed.ShortcutDrawable;
import unnamed.StringUtil;

/**
 * Shows an Integer result as the drawer toggle badge and as the count of the tab at index 14.
 */
public final class ValueUpdateListener implements ObjectCallback {
    public final SKYGuideBaseActivity.DrawerController.TabChangeObserver owner;

    public ValueUpdateListener(SKYGuideBaseActivity.DrawerController.TabChangeObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        // A null result counts as 0.
        int value = 0;
        if (result != null) {
            value = ((Integer) result).intValue();
        }
        SKYGuideBaseActivity.DrawerController drawerController = owner.controller;
        ShortcutDrawable badge = (ShortcutDrawable) drawerController.drawerToggle.badgeDrawable;
        badge.badgeText = StringUtil.concat(value, "");
        // A zero count hides the badge.
        badge.showBadge = !badge.badgeText.equalsIgnoreCase("0");
        badge.invalidateSelf();
        ((SKYGuideBaseActivity.DrawerController.DrawerItem) drawerController.tabs.get(14)).badgeCount = value;
        ((SKYGuideBaseActivity.DrawerController.DrawerAdapter) drawerController.drawerList.getAdapter()).notifyDataSetChanged();
    }
}
