/*
 * Walks the positions of source.value and returns each position, not the character found there, as
 * a new DigitString of its decimal text; for example, source text "abc" yields "0", "1" and "2".
 * hasNext rereads the length on every call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator {
    public int index;
    public final DigitString source;

    public IndexIterator(DigitString digitString) {
        this.source = digitString;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return index < source.value.length();
    }

    @Override
    public final Object next() {
        if (index >= source.value.length()) {
            throw new NoSuchElementException();
        }
        int value = index;
        index += 1;
        String valueString = String.valueOf(value);
        return new DigitString(valueString);
    }
}
