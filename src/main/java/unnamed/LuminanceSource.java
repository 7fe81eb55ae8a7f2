package unnamed;

/**
 * Greyscale image of width by height pixels; subclasses supply the rows and the full matrix.
 */
public abstract class LuminanceSource {

   public final int width;
   public final int height;

   public LuminanceSource(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /**
    * toString passes in its own array and uses whatever array is returned.
    */
   public abstract byte[] getRow(int y, byte[] row);

   public abstract byte[] getMatrix();

   /**
    * Returns a new object with rotated image data by 90 degrees counterclockwise.
    * Only callable if {@link #isRotateSupported()} is true.
    *
    * @return A rotated version of this object.
    */
   public LuminanceSource rotateCounterClockwise() {
      throw new UnsupportedOperationException(
            "This luminance source does not support rotation by 90 degrees.");
   }

   /**
    * @return Whether this subclass supports counter-clockwise rotation.
    */
   public boolean isRotateSupported() {
      return false;
   }

   // Renders each row as text, darker pixels with denser characters.
   @Override
   public final String toString() {
      byte[] row = new byte[width];
      // Holds one character per pixel plus one newline per row, so 4 by 3 gives 15.
      StringBuilder result = new StringBuilder(width * height + height);
      for (int y = 0; y < height; y++) {
         row = getRow(y, row);
         for (int x = 0; x < width; x++) {
            // Masking turns the signed byte into 0 to 255.
            int luminance = row[x] & 0xFF;
            char c;
            // Four bands of 64: 0-63 '#', 64-127 '+', 128-191 '.', 192-255 a space.
            if (luminance < 0x40) {
               c = '#';
            } else if (luminance < 0x80) {
               c = '+';
            } else if (luminance < 0xC0) {
               c = '.';
            } else {
               c = ' ';
            }
            result.append(c);
         }
         result.append('\n');
      }
      return result.toString();
   }
}
