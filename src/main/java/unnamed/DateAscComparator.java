package unnamed;

import java.util.Comparator;
import java.util.List;

import sky.com.database.tuple.hmc.BookingEvent;

/**
 * Sorts the rows of a RecordingsAdapter by start time (the content instance's startDateTime, in
 * UTC ISO form so text order is time order), earliest first. A season takes its first episode's
 * time, as the adapter shows it. Rows without a time go last.
 */
public final class DateAscComparator implements Comparator {
    public final RecordingsAdapter adapter;

    public DateAscComparator(RecordingsAdapter adapter) {
        this.adapter = adapter;
    }

    public static String startOf(Object row) {
        BookingEvent event = (BookingEvent) ((TaggedValue2) row).payload;
        List related = event.relatedEvents;
        if (event.isSeason() && related != null && !related.isEmpty()) {
            event = (BookingEvent) related.get(0);
        }
        return event.contentInstance == null ? null : event.contentInstance.startDateTime;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String a = startOf(obj), b = startOf(obj2);
        return a == null ? (b == null ? 0 : 1) : b == null ? -1 : a.compareTo(b);
    }
}
