/*
 * Walks an UnmodifiableLazyList by forwarding hasNext and next to its delegate's iterator; with no
 * remove override, Iterator's default remove rejects removal.
 */
package unnamed;

import java.util.Iterator;

/** Iterates an UnmodifiableLazyList's delegate; remove throws. */
public final class ReadOnlyIterator implements Iterator {
    private final Iterator iterator;

    public ReadOnlyIterator(UnmodifiableLazyList list) {
        this.iterator = list.delegate.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
