/*
 * Handles a click on one airing row by opening a themed popup menu anchored on that row's record
 * button. The only item acted on is the watch action, which passes the airing to the adapter's
 * click listener.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import sky.com.R;
import sky.com.model.Airing;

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
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this.owner.context, R.style.HMCPopUpMenuTheme);
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, this.holder.recordButton);
        popupMenu.getMenuInflater().inflate(R.menu.hmc_on_air_tune_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Every menu click returns true, so the menu treats it as consumed. When the item is
            // not the watch action, or when the airing or the adapter's listener is null, nothing
            // else happens.
            if (menuItem.getItemId() == R.id.action_watch && this.airing != null && this.owner.clickListener != null) {
                this.owner.clickListener.onAiringClick(this.airing);
            }
            return true;
        });
        popupMenu.show();
    }
}
