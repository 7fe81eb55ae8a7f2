package unnamed;

import java.util.Iterator;

/** Yields one DigitString per property name of a script object (ScriptObject.iterator2). */
public final class JsKeyIterator implements Iterator {
    public final Iterator keys;

    public JsKeyIterator(Iterator keys) {
        this.keys = keys;
    }

    @Override
    public final boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public final Object next() {
        return new DigitString((String) keys.next());
    }
}
