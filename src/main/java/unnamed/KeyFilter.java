/*
 * Declares a predicate that accepts or rejects an integer key.
 */
package unnamed;

public interface KeyFilter {
    boolean accepts(final int key);
}
