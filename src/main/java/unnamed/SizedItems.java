/*
 * Exposes an int size through a single getSize method.
 */
package unnamed;

public interface SizedItems {
    int getSize();
}
