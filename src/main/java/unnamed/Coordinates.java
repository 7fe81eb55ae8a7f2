/*
 * A mutable pair of left and top offsets, both starting at zero.
 */
package unnamed;

public final class Coordinates {
    public int leftOffset;
    public int topOffset;
}
