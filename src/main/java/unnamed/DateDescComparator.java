package unnamed;

import java.util.Comparator;

/**
 * Sorts the rows of a RecordingsAdapter by start time, latest first (see DateAscComparator).
 * Rows without a time go last.
 */
public final class DateDescComparator implements Comparator {
    public final RecordingsAdapter adapter;

    public DateDescComparator(RecordingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String a = DateAscComparator.startOf(obj), b = DateAscComparator.startOf(obj2);
        return a == null ? (b == null ? 0 : 1) : b == null ? -1 : b.compareTo(a);
    }
}
