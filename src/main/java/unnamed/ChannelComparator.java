/*
 * Orders Channel objects by channel number or by short name ignoring case. Which one is fixed by
 * the flag given to the constructor.
 */
package unnamed;

import java.util.Comparator;

import sky.com.model.Channel;

public final class ChannelComparator implements Comparator {
    public final boolean byNumber;

    public ChannelComparator(boolean z) {
        this.byNumber = z;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Channel channel = (Channel) obj;
        Channel channel2 = (Channel) obj2;
        if (this.byNumber) {
            // The sign comes from the numeric difference, e.g. 5 against 12 gives -7, so channel 5
            // sorts first.
            return channel.channelNumber - channel2.channelNumber;
        }
        return channel.shortName.compareToIgnoreCase(channel2.shortName);
    }
}
