/*
 * Mutable holder for an int width and height, with no validation.
 */
package unnamed;

public final class Dimensions {
   public int width;
   public int height;
}
