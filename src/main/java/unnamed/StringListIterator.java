/*
 * Read-only ListIterator over the string list behind an UnmodifiableLazyList. Navigation calls
 * forward to the delegate's iterator, opened at index n, while add, set and remove always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final ListIterator<String> iterator;

    public StringListIterator(UnmodifiableLazyList unmodifiableList, int n) {
        // n follows List.listIterator: it must lie between 0 and the list size, or
        // IndexOutOfBoundsException is thrown.
        this.iterator = unmodifiableList.delegate.listIterator(n);
    }

    @Override
    public final void add(Object string) {
        // The cast runs before the throw, so a non-String argument raises ClassCastException
        // instead of UnsupportedOperationException.
        String object = (String) string;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return this.iterator.previous();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    /**
     * Removal is refused in the same way as add and set.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object string) {
        // As in add, a non-String argument fails the cast first.
        String object = (String) string;
        throw new UnsupportedOperationException();
    }
}
