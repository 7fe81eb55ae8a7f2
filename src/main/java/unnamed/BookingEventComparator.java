package unnamed;

import java.util.Comparator;

import sky.com.database.tuple.hmc.BookingEvent;

public final class BookingEventComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        try {
            // Sorts by trimmed channel number (HMCChannel.imageUrl holds logicalChannelNumber). A
            // parse or cast failure makes the pair compare equal.
            i = Integer.parseInt(((BookingEvent) ((TaggedValue2) obj).payload).channel.imageUrl.trim()) - Integer.parseInt(((BookingEvent) ((TaggedValue2) obj2).payload).channel.imageUrl.trim());
        } catch (Exception unused) {
        }
        return i;
    }
}
