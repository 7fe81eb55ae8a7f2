/*
 * Exposes the current Selection through a single getter.
 */
package unnamed;

public interface SelectionProvider {
    Selection getSelection();
}
