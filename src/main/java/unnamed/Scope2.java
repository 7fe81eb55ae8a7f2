/*
 * Groups three independent pieces of logic. The first is a chain of scopes mapping names to
 * JsValue objects, through locals, constants and a parent. The second is histogram analysis that
 * finds the valley between two peaks and returns it as a threshold. The third is a depth-first
 * dependency sort over a SimpleArrayMap of neighbour lists.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import com.google.zxing.NotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Each constructor gives the four fields unrelated roles, and each method only works after its
 * matching constructor. visitDependency needs the no-arg one, and lookup and assign the parent
 * and dispatcher one.
 */
@SuppressWarnings("unchecked")
public final class Scope2 {
    public static final byte[] EMPTY = new byte[0];

    public final Object parent, locals;
    public Object constants, dispatcher;

    public Scope2(Scope2 parent, TaggedDispatcher dispatcher) {
        this.locals = new HashMap<>();
        this.constants = new HashMap<>();
        this.parent = parent;
        this.dispatcher = dispatcher;
    }

    /** The image a binarizer scope reads its rows from. */
    public LuminanceSource source;

    public Scope2(LuminanceSource source) {
        this.parent = source;
        this.source = source;
        this.dispatcher = EMPTY;
        this.locals = new int[32];
    }

    public Scope2() {
        this.parent = new ObjectPool(10);
        this.dispatcher = new SimpleArrayMap();
        this.locals = new ArrayList<>();
        this.constants = new HashSet<>();
    }

    /**
     * Finds the tallest bucket first. It then finds a second peak scored by count times squared
     * distance from the tallest. After ordering the pair, it picks the valley between them with
     * the best score and returns its index shifted left by 3.
     */
    public static int findPeak(int[] histogram) {
        try {
            int numBuckets = histogram.length;
            int firstPeak = 0;
        int firstPeakSize = 0;
        int secondPeak = 0;
        int maxCount = 0;
        for (int x = 0; x < numBuckets; x++) {
            // Strict comparisons keep the first index on ties.
            if (histogram[x] > firstPeakSize) {
                secondPeak = x;
                firstPeakSize = histogram[x];
            }
            if (histogram[x] > maxCount) {
                maxCount = histogram[x];
            }
        }

        int secondPeakScore = 0;
        for (int x2 = 0; x2 < numBuckets; x2++) {
            int distanceToBiggerPeak = x2 - secondPeak;
            int score = histogram[x2] * distanceToBiggerPeak * distanceToBiggerPeak;
            if (score > secondPeakScore) {
                firstPeak = x2;
                secondPeakScore = score;
            }
        }


        if (secondPeak > firstPeak) {
            int temp = secondPeak;
            secondPeak = firstPeak;
            firstPeak = temp;
        }


        // An empty histogram also ends here, since both peaks are 0. With 32 buckets, peaks 2 or
        // fewer apart are rejected.
        if (firstPeak - secondPeak <= numBuckets / 16) {
            throw NotFoundException.getNotFoundInstance();
        }

        int bestValleyScore = -1;
        int bestValley = firstPeak - 1;
        for (int x3 = firstPeak - 1; x3 > secondPeak; x3--) {
            int fromFirst = x3 - secondPeak;
            // The score favours buckets that are low and lie far from both peaks.
            int score3 = (maxCount - histogram[x3]) * 
                    ((firstPeak - x3) * (fromFirst * fromFirst));
            if (score3 > bestValleyScore) {
                bestValley = x3;
                bestValleyScore = score3;
            }
        }
        // The shift multiplies the bucket index by 8, so bucket 12 yields 96.
        return bestValley << 3;
        } catch (Throwable thr) { throw sneakyThrow(thr); }
    }

    /**
     * Neighbours are added before the element, so for A depending on B the result is [B, A].
     * unsorted holds the current path, so meeting an element already on it means a cycle.
     */
    public void visitDependency(Object element, ArrayList sortedList, HashSet unsorted) {
        if (sortedList.contains(element)) {
            return;
        } else if (unsorted.contains(element)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        unsorted.add(element);
        ArrayList neighbors = (ArrayList) ((SimpleArrayMap) dispatcher).getOrDefault(element, null);
        if (neighbors != null) {
            for (Object neighbour : neighbors) {
                visitDependency(neighbour, sortedList, unsorted);
            }
        }
        unsorted.remove(element);
        sortedList.add(element);
    }

    /**
     * The child shares the dispatcher but starts with empty locals and constants.
     */
    public final Scope2 copy() {
        return new Scope2(this, (TaggedDispatcher) dispatcher);
    }

    /**
     * The nearest scope defining id wins; reaching the root without a match throws.
     */
    public final JsValue lookup(String id) {
        if (((HashMap) locals).containsKey(id))
            return (JsValue) ((HashMap) locals).get(id);
        else if(parent == null) throw new IllegalArgumentException(FirebaseComponentFactory.concat(id, " is not defined"));
        return ((Scope2) parent).lookup(id);
    }

    /**
     * A constant with that name makes the write a silent no-op; a null value removes the local
     * instead of storing it.
     */
    public final void setLocal(String id, JsValue value) {
        if(((HashMap) constants).containsKey(id)) return;
        if(value == null) ((HashMap) locals).remove(id);
        else ((HashMap) locals).put(id, value);
    }

    /**
     * A name found in this scope is written here. Otherwise the nearest ancestor defining it
     * receives the write, and only an undefined name creates a new local. The constants check
     * applies only in the scope that ends up writing.
     */
    public final void assign(String id, JsValue value) {
        if (((HashMap) locals).containsKey(id)); // Do nothing.
        else if (parent != null && ((Scope2) parent).isDefined(id)) {
            ((Scope2) parent).assign(id, value);
            return;
        }

        if (((HashMap) constants).containsKey(id)) return;
        if (value == null) ((HashMap) locals).remove(id);
        else ((HashMap) locals).put(id, value);
    }

    /**
     * Only locals are consulted, so a name present only in constants counts as undefined.
     */
    public final boolean isDefined(String id) {
        if (((HashMap) locals).containsKey(id)) return true;
        else if (parent != null) return ((Scope2) parent).isDefined(id);
        return false;
    }

    /**
     * The cast to T is unchecked, which lets any Throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
