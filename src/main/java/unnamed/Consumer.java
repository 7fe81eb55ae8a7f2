package unnamed;

/**
 * An immutable byte string, one of the element forms a KeyedList of text accepts.
 */
public abstract class Consumer {
}
