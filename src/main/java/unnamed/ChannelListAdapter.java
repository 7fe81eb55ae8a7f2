/*
 * Binds channels into a grouped grid, using one key as both the group key and the title of each
 * cell: the channel number rounded down to a hundred, or the first letter of the short name.
 * createCellHolder looks up a cell's views once and, when App.settings.controlEnabled is set,
 * attaches one shared TuneClickListener to its tune button. bindChannel fills those views and tags
 * the button with the channel number that the listener reads. notifyDataSetChanged refreshes
 * showRecordingIndicator before rows are rebound.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sky.com.App;
import sky.com.R;
import sky.com.model.Channel;

public class ChannelListAdapter extends GroupedListAdapter {
    public final TuneClickListener tuneClickListener;
    public boolean showRecordingIndicator;
    public boolean showNumbers = true;
    public boolean tuneEnabled = true;
    public boolean hideTuneButton = false;

    /**
     * The listener exists only when controlEnabled is set, matching createCellHolder, which
     * attaches it only then.
     */
    public ChannelListAdapter(ArrayList arrayList, boolean z, ContentListener listener, ItemStore factory, Object obj, int i, int... iArr) {
        super(arrayList, z, listener, factory, obj, i, iArr);
        TuneClickListener tuneClickListener = null;
        if (App.settings.controlEnabled) {
            tuneClickListener = new TuneClickListener();
        }
        this.tuneClickListener = tuneClickListener;
    }

    /**
     * With showNumbers, the number is cut to its hundred with a floor of 100, so 245 gives "200"
     * and 57 gives "100". Otherwise the upper-cased first character of shortName is used when it
     * is A to Z, and "#" in every other case, so shortName must not be empty.
     */
    @SuppressLint("DefaultLocale")
    public final String getSectionKey(Channel channel) {
        String str = "#";
        if (this.showNumbers) {
            return "" + Math.max(100, (channel.channelNumber / 100) * 100);
        }

        char c = channel.shortName.toUpperCase().charAt(0);

        if ('A' <= c && c <= 'Z') {
            str = String.valueOf(c);
        }
        return str;
    }

    @Override
    public void bindCellContent(View view, ItemViewHolder itemViewHolder, Object obj, int i) {
        bindChannel(view, itemViewHolder, (Channel) obj, i);
    }

    @Override
    public final Object getGroupKey(Object obj) {
        return getSectionKey((Channel) obj);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final String getTitle(Object obj) {
        return getSectionKey((Channel) obj);
    }

    @Override
    public final void recycleCell(ItemViewHolder itemViewHolder) {
        ((ChannelViewHolder) itemViewHolder).logoView.setImageBitmap(null);
    }

    /**
     * The flag is recomputed before super, so rows bound by that call see the current connection
     * state; without controlEnabled it keeps its previous value.
     */
    @Override
    public void notifyDataSetChanged() {
        if (App.settings.controlEnabled) {
            this.showRecordingIndicator = SkyRemote.isConnected() && !SkyRemote.getDefaultReceptor().flagExtended;
        }
        super.notifyDataSetChanged();
    }

    /**
     * optionalText and optionalText2 show the number and the short name in opposite order,
     * depending on showNumbers.
     */
    public void bindChannel(View view, ItemViewHolder itemViewHolder, Channel channel, int i) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) itemViewHolder;
        DialogToastUtil.setViewContent(channelViewHolder.nameText, channel.shortName);
        DialogToastUtil.setViewContent(channelViewHolder.numberText, Integer.valueOf(channel.channelNumber));
        Object valueOf = this.showNumbers ? Integer.valueOf(channel.channelNumber) : channel.shortName;
        DialogToastUtil.setViewContent(channelViewHolder.optionalText, valueOf);
        if (this.showNumbers) {
            valueOf = channel.shortName;
        } else {
            valueOf = Integer.valueOf(channel.channelNumber);
        }
        DialogToastUtil.setViewContent(channelViewHolder.optionalText2, valueOf);
        setChannelLogo(channelViewHolder.logoView, channel);
        View view2 = channelViewHolder.tuneButton;
        // The button is shown when hideTuneButton is set, or when tuneEnabled and
        // showRecordingIndicator are both true. With hideTuneButton it is shown but made
        // unclickable.
        boolean visibleIf = DialogToastUtil.setVisibleIf(view2, this.hideTuneButton || (this.tuneEnabled && this.showRecordingIndicator));
        if (visibleIf) {
            if (this.hideTuneButton) {
                view2.setClickable(false);
            }
            // TuneClickListener reads this tag to pick the channel to tune.
            view2.setTag(R.id.tagkey_identifier, Integer.valueOf(channel.channelNumber));
        }
    }

    /**
     * Landscape gives 5 columns above a scaled width of 1200 and 4 otherwise; portrait gives 2
     * above 720 and 1 otherwise. A 1080-wide landscape display therefore gets 4.
     */
    @Override
    public final int getColumnCount() {
        if (DialogToastUtil.isLandscapeConfig(App.instance.getResources().getConfiguration())) {
            return DialogToastUtil.getScaledDisplaySize().width > 1200 ? 5 : 4;
        }
        return DialogToastUtil.getScaledDisplaySize().width > 720 ? 2 : 1;
    }

    @Override
    public final ItemViewHolder createCellHolder(View view) {


        ChannelViewHolder channelViewHolder = new ChannelViewHolder(this, view);
        channelViewHolder.nameText = (TextView) view.findViewById(R.id.channel_name);
        channelViewHolder.numberText = (TextView) view.findViewById(R.id.channel);
        channelViewHolder.optionalText = (TextView) view.findViewById(R.id.optional);
        channelViewHolder.optionalText2 = (TextView) view.findViewById(R.id.optional2);
        channelViewHolder.logoView = (ImageView) view.findViewById(R.id.logo);

        if (App.settings.controlEnabled) {
            ImageButton button = (ImageButton) view.findViewById(R.id.tune_button);
            channelViewHolder.tuneButton = button;
            if (button != null) {
                button.setOnClickListener(tuneClickListener);
                button.setFocusable(false);
            }
        } else {
            // Without control the tune button is taken out of the cell layout, and tuneButton is
            // left unset.
            DialogToastUtil.removeFromParent(view.findViewById(R.id.tune_button));
        }
        return channelViewHolder;
    }

    public final class ChannelViewHolder extends ItemViewHolder {
        public ImageView logoView;
        public TextView nameText;
        public TextView numberText;
        public TextView optionalText;
        public TextView optionalText2;
        public ImageButton tuneButton;

        public ChannelViewHolder(AbstractRowAdapter adapter, View view) {
            // The qualified super call supplies the adapter as the enclosing instance that the
            // inner superclass ItemViewHolder needs.
            adapter.super(view);
        }
    }
}
