/*
 * Runnable that calls HmcBookingUtil.syncBookedChannels and discards any Exception it throws.
 */
package unnamed;

public final class BackgroundInitTask implements Runnable {
  @Override
  public final void run() {
    try {
      HmcBookingUtil.syncBookedChannels();
    }
    catch(Exception ignored) {

    }
  }
}
