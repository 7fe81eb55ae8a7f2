/*
 * Two-way mapping between datatransport Priority values and small integer codes, built once in the
 * static initializer. The HashMap maps Priority to code, and the SparseArray is filled from it in
 * the other direction.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Iterator;

public final class PriorityMapping {
    public static final SparseArray priorityByValue = new SparseArray();
    public static final HashMap valueByPriority = new HashMap<>();

    static {
        // The three pairs are DEFAULT 0, VERY_LOW 1 and HIGHEST 2.
        PriorityMapping.valueByPriority.put(Priority.DEFAULT, 0);
        PriorityMapping.valueByPriority.put(Priority.VERY_LOW, 1);
        PriorityMapping.valueByPriority.put(Priority.HIGHEST, 2);
        // Fills the reverse table from the forward map, so the two tables agree.
        // SparseArray.append still inserts correctly when HashMap iteration gives the keys out of
        // order.
        Iterator<Priority> it = PriorityMapping.valueByPriority.keySet().iterator();
        while (it.hasNext()) {
            Priority key = it.next();
            PriorityMapping.priorityByValue.append((Integer) PriorityMapping.valueByPriority.get(key), key);
        }
    }

    /**
     * Throws IllegalStateException for a Priority that has no code in the map.
     */
    public static int toValue(Priority priority) {
        Integer valueInteger = (Integer) PriorityMapping.valueByPriority.get(priority);
        if (valueInteger == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return valueInteger;

    }

    /**
     * Reverse of toValue. Any code other than 0, 1 or 2 throws IllegalArgumentException.
     */
    public static Priority fromValue(int value) {
        Priority priority = (Priority) priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;

    }
}
