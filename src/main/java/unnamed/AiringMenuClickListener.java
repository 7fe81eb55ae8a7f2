package unnamed;

import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuPopupHelper;

import sky.com.R;
import sky.com.model.Airing;

/**
 * Opens the tune popup for one airing row. Every click builds a new menu and a new popup.
 */
public final class AiringMenuClickListener implements View.OnClickListener {
    public final AiringAdapter owner;
    public final AiringAdapter.AiringViewHolder holder;
    public final Airing airing;

    public AiringMenuClickListener(AiringAdapter airingAdapter, AiringAdapter.AiringViewHolder airingViewHolder, Airing airing) {
        this.owner = airingAdapter;
        this.holder = airingViewHolder;
        this.airing = airing;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The popup is themed with HMCPopUpMenuTheme and anchored to the row's record button, not
        // to the clicked view.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this.owner.context, R.style.HMCPopUpMenuTheme);
        PopupMenuHelper popupMenuHelper = new PopupMenuHelper(contextThemeWrapper, this.holder.recordButton);
        new SupportMenuInflater(contextThemeWrapper).inflate(R.menu.hmc_on_air_tune_menu, popupMenuHelper.menu);
        popupMenuHelper.menuItemClickListener = new PopupMenuHelper.MenuItemClickListener() {
            @Override // unnamed.PopupMenuHelper.MenuItemClickListener
            public final void onMenuItemClick(MenuItem menuItem) {
                // Only the watch action is handled. Other items are ignored, and nothing happens
                // when the airing or the adapter's listener is null.
                if (menuItem.getItemId() == R.id.action_watch && AiringMenuClickListener.this.airing != null && AiringMenuClickListener.this.owner.clickListener != null) {
                    AiringMenuClickListener.this.owner.clickListener.onAiringClick(AiringMenuClickListener.this.airing);
                }
            }
        };
        MenuPopupHelper menuPopupHelper = popupMenuHelper.menuPopupHelper;
        // Show the popup unless it is already showing; an anchor view is required
        menuPopupHelper.show();
    }
}
