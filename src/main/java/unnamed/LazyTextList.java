/*
 * Keeps a list of strings whose elements may be stored as String, as a Consumer byte sequence or
 * as a raw byte array, and turns them into text only when read. get decodes a non-String element
 * as UTF-8 and writes the String back into the same slot when the bytes are valid UTF-8, so later
 * reads skip decoding. remove and set convert the old element through asString without storing it.
 * Every mutator calls ensureMutable first, and adds, removes and clear bump modCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyTextList extends MutableListBase implements RandomAccess, KeyedList {
    static {
        new LazyTextList(10).isMutable = false;
    }

    /**
     * Backing storage. get treats any element that is neither String nor Consumer as a byte array.
     */
    public final ArrayList<Object> list;

    public LazyTextList() {
        this(10);
    }

    public LazyTextList(int capacity) {
        ArrayList<Object> newList = new ArrayList<>(capacity);
        this.list = newList;
    }

    /**
     * Uses the given list directly as storage, which lets mutableCopyWithCapacity hand over a list
     * it has just filled.
     */
    public LazyTextList(ArrayList<Object> list) {
        this.list = list;
    }

    /**
     * Stores the byte sequence undecoded. It becomes a String the first time get reads it and
     * finds valid UTF-8.
     */
    @Override
    public final void register(Consumer bytes) {
        ensureMutable();
        this.list.add(bytes);
        this.modCount++;
    }

    @Override
    public final void add(int index, Object element) {
        String s = (String) element;
        ensureMutable();
        this.list.add(index, s);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        ensureMutable();
        if (c instanceof KeyedList) {
            // A KeyedList source is unwrapped to its raw elements, so byte forms are copied as
            // they are instead of being decoded through get.
            c = ((KeyedList) c).asList();
        }
        boolean added = this.list.addAll(index, c);
        // modCount rises even when c is empty and nothing was added.
        this.modCount++;
        return added;
    }

    @Override
    public final boolean addAll(Collection c) {
        return addAll(this.list.size(), c);
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final String get(int index) {
        Object element = this.list.get(index);
        if (element instanceof String) {
            return (String) element;
        }
        if (element instanceof Consumer) {
            Consumer byteString = (Consumer) element;
            String text = byteString.size() == 0 ? "" : byteString.toStringUtf8();
            // cache the decoded text only when the bytes are valid UTF-8
            if (byteString.isValidUtf8()) {
                this.list.set(index, text);
            }
            return text;
        }
        byte[] bytes = (byte[]) element;
        String convertedString = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        // Invalid bytes decode with replacement characters that would not round-trip, so the raw
        // array stays in place and is decoded again on each read.
        if (Utf8Validator.isValidUtf8Slice(0, bytes, bytes.length)) {
            this.list.set(index, convertedString);
        }
        return convertedString;
    }

    @Override
    public final KeyedList copy() {
        // A mutable list is wrapped in an UnmodifiableLazyList, while an already immutable list is
        // returned as itself.
        if (this.isMutable) {
            return new UnmodifiableLazyList(this);
        }
        return this;
    }

    @Override
    public final List asList() {
        // The view exposes the raw stored elements, not decoded strings.
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final Object itemAt(int position) {
        return this.list.get(position);
    }

    @Override
    public final MutableListMarker mutableCopyWithCapacity(int newCapacity) {
        // The new capacity must hold every current element. With size 5, a capacity of 3 throws,
        // while a capacity of 8 copies the 5 element references into room for 8.
        if (newCapacity < this.list.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<Object> newList = new ArrayList<>(newCapacity);
        newList.addAll(this.list);
        return new LazyTextList(newList);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object removedElement = this.list.remove(index);
        this.modCount++;
        // The removed element is converted for the caller but its decoded form is not kept
        // anywhere.
        return asString(removedElement);
    }

    @Override
    public final Object set(int index, Object element) {
        String s = (String) element;
        ensureMutable();
        Object previousElement = this.list.set(index, s);
        return asString(previousElement);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    private static String asString(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof Consumer) {
            Consumer bs = (Consumer) o;
            return bs.size() == 0 ? "" : bs.toStringUtf8();
        }
        return new String(((byte[]) o), java.nio.charset.StandardCharsets.UTF_8);
    }
}
