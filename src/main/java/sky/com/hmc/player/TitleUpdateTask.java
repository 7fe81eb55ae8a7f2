/*
 * Runnable that copies the carousel fragment's title and subtitle onto an ExtraControlsView. The
 * title is stored in titleText even when no title view exists, while the subtitle is only shown,
 * in channelView, when that view is set.
 */
package sky.com.hmc.player;

import unnamed.ChannelCarouselFragment;

public final class TitleUpdateTask implements Runnable {
  public final ExtraControlsView controls;
  public final ChannelCarouselFragment playerFragment;

  public TitleUpdateTask(ExtraControlsView controls, ChannelCarouselFragment playerFragment) {
    this.controls = controls;
    this.playerFragment = playerFragment;
  }

  @Override
  public void run() {
    ChannelCarouselFragment carouselFragment = playerFragment;
    final String title = carouselFragment.title;
    controls.titleText = title;
    if (controls.titleView != null) {
      controls.titleView.setText(title);
    }
    final String subtitle = carouselFragment.subtitle;
    if (controls.channelView != null) {
      controls.channelView.setText(subtitle);
    }
  }
}
