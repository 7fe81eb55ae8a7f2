/*
 * Drawer listener that keeps the controller's drawerOpen flag and the activity's action bar in
 * step with the drawer, on top of the standard toggle icon handling. Fully opening shows the
 * activity title and hides both the custom view and the keyboard. Fully closing restores the
 * current tab's title, subtitle and custom view. While sliding, it sets drawerOpen from the slide
 * direction and invalidates the options menu, which onPrepareOptionsMenu reads. The current
 * fragment is told of settled open and closed states when it implements DrawerStateListener.
 */
package sky.com;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import sky.com.base.BaseActivity;

/**
 * Callback that updates menu according to drawer state
 */
public final class DrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {
    /**
     * Shared with the activity and DrawerItemClickListener; its drawerOpen and slideOffset fields
     * are written here.
     */
    public final SKYGuideBaseActivity.DrawerController controller;

    public DrawerToggle(SKYGuideActivity.DrawerItems drawerItems, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        // Toolbar form of the toggle, so the toggle drives the toolbar's navigation icon.
        super(activity, drawerLayout, toolbar, 0, 0);
        this.controller = drawerItems;
    }

    /**
     * Called when a drawer has settled in a completely open state.
     */
    @Override
    public final void onDrawerOpened(View drawerView) {
        SKYGuideBaseActivity.DrawerController drawerController = this.controller;
        // Set before the null check so the flag follows the drawer even when no activity is
        // active.
        drawerController.drawerOpen = true;
        SKYGuideBaseActivity activity = SKYGuideBaseActivity.activeInstance;
        if (activity == null) {
            return;
        }
        // While the drawer is open, the title shows the activity's own title with no subtitle;
        // onDrawerClosed puts the tab title back.
        activity.setTitles(
                activity.getTitle(),
                null
        );
        SKYGuideBaseActivity.activeInstance.supportInvalidateOptionsMenu();
        AppCompatActivity current = BaseActivity.currentActivity;
        if (current != null && current.getSupportActionBar() != null && !BaseActivity.currentActivity.getSupportActionBar().isShowing()) {
            BaseActivity.currentActivity.getSupportActionBar().show();
        }
        if (SKYGuideBaseActivity.activeInstance.getSupportActionBar() != null) {
            // The custom view stays hidden while the drawer is open and is re-enabled in
            // onDrawerClosed.
            SKYGuideBaseActivity.activeInstance.getSupportActionBar().setDisplayShowCustomEnabled(false);
        }
        // hide keyboard
        SKYGuideBaseActivity activity2 = SKYGuideBaseActivity.activeInstance;
        InputMethodManager imm = (InputMethodManager) activity2.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity2.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity2.getCurrentFocus().getWindowToken(), 0);
        }
        // call drawer listener
        Fragment fragment = drawerController.currentFragment;
        if (fragment != null && fragment instanceof SKYGuideBaseActivity.DrawerController.DrawerStateListener) {
            ((SKYGuideBaseActivity.DrawerController.DrawerStateListener) fragment).onDrawerOpened();
        }
    }

    /**
     * Called when a drawer has settled in a completely closed state.
     */
    @Override
    public final void onDrawerClosed(View drawerView) {
        SKYGuideBaseActivity.DrawerController drawerController = this.controller;
        drawerController.drawerOpen = false;
        BaseActivity activity = SKYGuideBaseActivity.activeInstance;
        if (activity == null) {
            return;
        }
        // Titles come from the current fragment when it implements DrawerFragment, otherwise from
        // the tab's DrawerItem.
        activity.setTitles(
                drawerController.getTabTitle(drawerController.currentTab),
                drawerController.getTabSubtitle(drawerController.currentTab)
        );
        SKYGuideBaseActivity.activeInstance.supportInvalidateOptionsMenu();
        if (SKYGuideBaseActivity.activeInstance.getSupportActionBar() != null) {
            SKYGuideBaseActivity.activeInstance.getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
        // call drawer listener
        Fragment fragment = drawerController.currentFragment;
        if (fragment != null && fragment instanceof SKYGuideBaseActivity.DrawerController.DrawerStateListener) {
            ((SKYGuideBaseActivity.DrawerController.DrawerStateListener) fragment).onDrawerClosed();
        }
    }

    /**
     * Called when a drawer's position changes.
     * @param slideOffset The new offset of this drawer within the range [0, 1]
     */
    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset); // update icon: animate when valid

        SKYGuideBaseActivity.DrawerController drawerController = this.controller;
        // update behavior (hide settings/show switch)
        if (slideOffset >= drawerController.slideOffset && !drawerController.drawerOpen) {
            // slideOffset still holds the previous offset, so this branch runs as the drawer moves
            // toward open (e.g. 0.2 then 0.3). It marks the drawer open early so the menu hides
            // settings items mid-slide.
            SKYGuideBaseActivity.activeInstance.closeOptionsMenu();
            drawerController.drawerOpen = true;
            SKYGuideBaseActivity.activeInstance.supportInvalidateOptionsMenu();
        } else if (drawerController.slideOffset > slideOffset && slideOffset < 0.5f && drawerController.drawerOpen) {
            // Closing is only recognised below half way, e.g. 0.6 then 0.4.
            drawerController.drawerOpen = false;
            SKYGuideBaseActivity.activeInstance.supportInvalidateOptionsMenu();
        }
        drawerController.slideOffset = slideOffset;
    }


}
