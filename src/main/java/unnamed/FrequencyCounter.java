/*
 * Counts how often each int is seen in a HashMap of boxed counts and reports the keys that share
 * the top count.
 */
package unnamed;

import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FrequencyCounter {
    public final HashMap counts = new HashMap();

    // returns all keys that share the highest count, in a single pass
    public final int[] mostFrequentKeys() {
        ArrayList maxKeys = new ArrayList();
        int maxCount = -1;
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            if ((int)entry.getValue() > maxCount) {
                maxCount = (int)entry.getValue();
                maxKeys.clear();
                maxKeys.add(entry.getKey());
            } else if ((int)entry.getValue() == maxCount) {
                maxKeys.add(entry.getKey());
            }
        }
        return Ints.toArray(maxKeys);
    }

    // increment count
    public final void increment(int param) {
        // An absent key counts from 0, so its first call stores 1.
        counts.put(param, (counts.get(param) == null ? 0 : (int)counts.get(param)) + 1);
    }
}
