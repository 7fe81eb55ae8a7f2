/*
 * Presents a KeyedList as a read-only random-access list. size, itemAt and asList pass straight
 * through to the delegate, and get reads through it as a LazyTextList. Iteration uses iterator
 * types built over this wrapper, and registering a callback is refused.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/** An unmodifiable {@link KeyedList} that wraps another {@link KeyedList}. */
public final class UnmodifiableLazyList extends AbstractList
    implements RandomAccess, KeyedList {

  public final KeyedList delegate;

  public UnmodifiableLazyList(KeyedList delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get(int index) {
    // The delegate must be a LazyTextList; any other KeyedList throws ClassCastException here.
    return ((LazyTextList) delegate).get(index);
  }

  @Override
  public final ListIterator listIterator(final int index) {
    return new StringListIterator(this, index);
  }

  @Override
  public final Iterator iterator() {
    return new ReadOnlyIterator(this);
  }

  @Override
  public final KeyedList copy() {
    // Returning the same instance works as a copy because the wrapper offers no way to change it.
    // AbstractList's mutators throw by default.
    return this;
  }

  @Override
  public final List asList() {
    return delegate.asList();
  }

  @Override
  public final void register(Consumer callback) {
    // Always throws, so no callback can be attached through this wrapper.
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object itemAt(int index) {
    return delegate.itemAt(index);
  }

  @Override
  public final int size() {
    return delegate.size();
  }
}
