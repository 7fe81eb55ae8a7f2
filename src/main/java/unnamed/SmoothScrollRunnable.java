/*
 * Runnable that steps a ChannelCarouselFragment's carousel back one item, wrapping to the end, and
 * then refreshes its titles.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollRunnable implements Runnable {
  public SmoothScrollRunnable(ChannelCarouselFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ChannelCarouselFragment fragment = this.owner;
    // Moves currentIndex back by one, wrapping from 0 to getItemCount() - 1; titles update in both
    // branches.
    if(fragment.currentIndex > 0) {
      RecyclerView view = fragment.carouselView;
      // For example, index 3 jumps to position 2. scrollToPosition moves there directly rather
      // than animating.
      view.scrollToPosition(fragment.currentIndex - 1);
      --fragment.currentIndex;
    }
    else {
      RecyclerView view = fragment.carouselView;
      // With 5 items and index 0, both the position and currentIndex become 4. An empty adapter
      // would give -1.
      view.scrollToPosition(view.getAdapter().getItemCount() - 1);
      fragment.currentIndex = fragment.carouselView.getAdapter().getItemCount() - 1;
    }

    fragment.updateTitles();
  }

  public final ChannelCarouselFragment owner;
}
