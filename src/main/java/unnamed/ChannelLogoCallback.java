package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import sky.com.R;
import sky.com.model.Channel;
import sky.com.program.ProgramActivity;

/**
 * A callback for the cache with the logo
 */
public final class ChannelLogoCallback extends MediaCache.Callback {

  public final ProgramActivity activity;
  public final View view;

  /**
   * Initialize the callback passing the activity
   */
  public ChannelLogoCallback(ProgramActivity activity) {
    super();
    this.activity = activity;
    this.view = null;
  }

  /**
   * Puts a loaded bitmap into the logo view of the given channel row.
   */
  public ChannelLogoCallback(View view) {
    this.activity = null;
    this.view = view;
  }

  /*
   * Called with the loaded image, or with null when there is none; then the channel logo is requested.
   */
  @Override
  public final void onResult(Object result, boolean isCached) {
    if (view != null) {
      // A null result leaves the placeholder icon.
      if (result == null) return;
      // Errors are ignored and leave the placeholder in place.
      try {
        final ImageView nimChannelBadge = (ImageView) view.findViewById(R.id.logo);
        nimChannelBadge.setImageBitmap((Bitmap) result);
      } catch (Exception ignore) {
      }
      return;
    }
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
