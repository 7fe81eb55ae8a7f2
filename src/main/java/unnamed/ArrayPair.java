/*
 * Mutable holder that pairs a count with an items object, here a PairItem array.
 */
package unnamed;

public final class ArrayPair {
    public int size;
    public Object items;

    @Deprecated
    public ArrayPair(int i, PairItem[] pairItemArr) {
        this.size = i;
        this.items = pairItemArr;
    }

    public ArrayPair() {
    }

}
