/*
 * Handles a favourite channel row's options button. A click builds a themed popup menu anchored to
 * that row's button. Picking the watch item for a row that has an airing starts
 * RecordingsWithPlayerActivity in live mode with that airing and fixed player extras. The adapter
 * (for its context), the row's holder and the airing are captured when the listener is made, so
 * the popup acts on the row as it was bound.
 */
package unnamed;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import sky.com.R;
import sky.com.hmc.player.RecordingsWithPlayerActivity;
import sky.com.model.Airing;
import sky.com.model.Channel;

/**
 * A favourite channel row's options button: opens the tune popup anchored to the button, and its
 * watch action plays the row's current airing live (as LiveScheduleSection.onAiringClick does).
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
    public void onClick(View view) {
        // Wrapping the adapter's context in HMCPopUpMenuTheme styles the popup without changing
        // the activity's theme.
        ContextThemeWrapper context = new ContextThemeWrapper(this.owner.context, R.style.HMCPopUpMenuTheme);
        // Anchoring to this row's optionsButton places the menu beside the tapped row.
        PopupMenu popupMenu = new PopupMenu(context, this.holder.optionsButton);
        popupMenu.getMenuInflater().inflate(R.menu.hmc_on_air_tune_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Only the watch action is handled, and only for a row with an airing.
            if (menuItem.getItemId() == R.id.action_watch && this.airing != null) {
                Intent intent = new Intent(this.owner.context, RecordingsWithPlayerActivity.class);
                intent.putExtra("sky_content_type", "live");
                intent.putExtra("prefer_extension_decoders", false);
                intent.putExtra("abr_algorithm", "default");
                // extension, ad_tag_uri and spherical_stereo_mode are sent as explicit null
                // strings, alongside live content and default ABR.
                intent.putExtra("extension", (String) null);
                intent.putExtra("ad_tag_uri", (String) null);
                // The Airing object itself, not a channel id string, is put under sky_channel_id.
                intent.putExtra("sky_channel_id", this.airing);
                intent.putExtra("spherical_stereo_mode", (String) null);
                intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                this.owner.context.startActivity(intent);
            }
            // Returning true for every item marks the click as handled, even when no action was
            // taken.
            return true;
        });
        popupMenu.show();
    }
}
