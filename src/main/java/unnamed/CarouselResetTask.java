package unnamed;

/**
 * Channel up in the player's carousel: moves currentIndex forward by one, wrapping from the last
 * section to 0; titles update in both branches (the mirror of SmoothScrollRunnable).
 */
public final class CarouselResetTask implements Runnable {
    public final ChannelCarouselFragment owner;

    public CarouselResetTask(ChannelCarouselFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChannelCarouselFragment fragment = this.owner;
        int last = fragment.carouselView.getAdapter().getItemCount() - 1;
        if (fragment.currentIndex < last) {
            fragment.carouselView.scrollToPosition(fragment.currentIndex + 1);
            ++fragment.currentIndex;
        } else {
            fragment.carouselView.scrollToPosition(0);
            fragment.currentIndex = 0;
        }
        fragment.updateTitles();
    }
}
