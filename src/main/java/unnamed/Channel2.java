/*
 * Channel that also accepts a listener and exposes its configuration.
 */
package unnamed;

public interface Channel2 extends BaseChannel {
void setListener(ChannelListener channelListener);
  ChannelConfig getConfig();
}
