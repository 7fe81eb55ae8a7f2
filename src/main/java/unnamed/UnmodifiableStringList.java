/*
 * Wraps a KeyedList as a read-only view. Sizes and reads go to the wrapped list, and elements read
 * through get and the iterators are cast to String. register and the iterators' remove, add and
 * set throw UnsupportedOperationException. Add, set and remove on the view itself are not
 * overridden, so they keep AbstractList's throwing defaults. Changes made to the wrapped list stay
 * visible through the view.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements KeyedList, RandomAccess {
    public final KeyedList list;

    public UnmodifiableStringList(KeyedList list) {
        this.list = list;
    }

    @Override
    public final void register(Consumer value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object itemAt(int i) {
        // itemAt and asList return the wrapped list's results without the String cast.
        return this.list.itemAt(i);
    }

    @Override
    public final List asList() {
        return this.list.asList();
    }

    @Override
    public final Object get(int i) {
        // The cast throws ClassCastException for an element that is not a String.
        return (String) this.list.get(i);
    }

    @Override
    public final Iterator iterator() {
        // Each call wraps its own delegate iterator, so its position is independent of other
        // iterators over this view.
        return new Iterator() {
            final Iterator delegate = UnmodifiableStringList.this.list.iterator();

            @Override
            public final boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public final Object next() {
                return (String) this.delegate.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final ListIterator listIterator(final int i) {
        return new ListIterator() {
            // The delegate starts at index i, so the wrapped list decides how an out-of-range
            // start is handled.
            final ListIterator delegate = UnmodifiableStringList.this.list.listIterator(i);

            @Override
            public final void add(Object param) {
                // The cast runs before the throw, so a non-String argument raises
                // ClassCastException rather than UnsupportedOperationException.
                String str = (String) param;
                throw new UnsupportedOperationException();
            }

            @Override
            public final boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public final boolean hasPrevious() {
                return this.delegate.hasPrevious();
            }

            @Override
            public final Object next() {
                return (String) this.delegate.next();
            }

            @Override
            public final int nextIndex() {
                return this.delegate.nextIndex();
            }

            @Override
            public final Object previous() {
                return (String) this.delegate.previous();
            }

            @Override
            public final int previousIndex() {
                return this.delegate.previousIndex();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public final void set(Object param) {
                // Same cast-then-throw order as add.
                String str = (String) param;
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final KeyedList copy() {
        // Returns this view itself rather than a new list.
        return this;
    }
}
