/*
 * A read-only iterator over an Android Adapter's items by position, running from 0 up to the count
 * taken at construction.
 */
package unnamed;

import android.widget.Adapter;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator2 implements Iterator {
    public final Adapter source;
    public int index;
    public final int size;

    public IndexIterator2(Adapter consumer) {
        this.source = consumer;
        this.index = 0;
        // The count is fixed here, so items added or removed later are not seen; for example, a
        // count of 3 yields positions 0, 1 and 2.
        this.size = consumer.getCount();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        int i = this.index;
        if (i >= this.size) {
            throw new NoSuchElementException();
        }
        this.index = i + 1;
        return this.source.getItem(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
