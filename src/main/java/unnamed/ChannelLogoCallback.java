package unnamed;

import android.graphics.Bitmap;

import sky.com.R;
import sky.com.model.Channel;
import sky.com.program.ProgramActivity;

/**
 * A callback for the cache with the logo
 */
public final class ChannelLogoCallback extends MediaCache.Callback {

  public final ProgramActivity activity;

  /**
   * Initialize the callback passing the activity
   */
  public ChannelLogoCallback(ProgramActivity activity) {
    super();
    this.activity = activity;
  }

  /*
   * Called with the loaded image, or with null when there is none; then the channel logo is requested.
   */
  @Override
  public final void onResult(Object result, boolean isCached) {
    final ProgramActivity act = this.activity;
    if (result != null) {
      act.channelLogoView.setImageBitmap(null);
      act.posterView.setImageBitmap((Bitmap) result);
    } else {
      act.channelLogoView.setImageDrawable(DialogToastUtil.getThemedIcon(R.attr.channelDef));
      act.posterView.setImageBitmap(null);
      final Channel channel = act.airing.getChannel();
      if (channel != null) {
        MediaCache.loadWithArg(R.id.cache_channel_logo, channel.logoUrl, this, new ChannelLogoRequest(this));
      }
    }
  }
}
