package unnamed;

import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.Channel;

/**
 * The options button of a live favourite row, as AiringMenuClickListener for airing rows: a popup
 * with the tune menu anchored to the button; "watch" hands the row's item to the adapter's
 * listener, as a tap on the row does.
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final ChannelListAdapter2 owner;
    public final ChannelListAdapter2.ChannelViewHolder holder;
    public final Airing airing;
    public final Channel channel;
    public final int position;

    public OptionsClickListener(ChannelListAdapter2 owner, ChannelListAdapter2.ChannelViewHolder holder, Airing airing, Channel channel, int position) {
        this.owner = owner;
        this.holder = holder;
        this.airing = airing;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ContextThemeWrapper context = new ContextThemeWrapper(view.getContext(), R.style.HMCPopUpMenuTheme);
        PopupMenuHelper popup = new PopupMenuHelper(context, holder.optionsButton);
        new SupportMenuInflater(context).inflate(R.menu.hmc_on_air_tune_menu, popup.menu);
        popup.menuItemClickListener = new PopupMenuHelper.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_watch && owner.listener != null) {
                    owner.listener.onItemClick(holder.itemView, owner.items.get(position));
                }
            }
        };
        popup.menuPopupHelper.show();
    }
}
