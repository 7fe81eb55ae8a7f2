package unnamed;

import java.util.Comparator;

import sky.com.database.tuple.hmc.BookingEvent;

/**
 * Sorts recording rows (TaggedValue2 holding a BookingEvent) by season and then episode number,
 * lowest first. A number that does not parse makes the pair compare equal.
 */
public final class EpisodeAscComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        try {
            BookingEvent a = (BookingEvent) ((TaggedValue2) obj).payload, b = (BookingEvent) ((TaggedValue2) obj2).payload;
            int bySeason = Integer.parseInt(a.content.seasonNumber.trim()) - Integer.parseInt(b.content.seasonNumber.trim());
            return bySeason != 0 ? bySeason : Integer.parseInt(a.content.episodeNumber.trim()) - Integer.parseInt(b.content.episodeNumber.trim());
        } catch (Exception unused) {
            return 0;
        }
    }
}
