/*
 * Tunes to the Integer stored under tagkey_identifier on the clicked view, the tag that
 * ChannelListAdapter sets.
 */
package unnamed;

import android.view.View;

import sky.com.R;

public final class TuneClickListener implements View.OnClickListener {
    public TuneClickListener() {
    }

    @Override
    public void onClick(View view) {
        SkyRemote.tuneChannel(((Integer) view.getTag(R.id.tagkey_identifier)).intValue());
    }
}
