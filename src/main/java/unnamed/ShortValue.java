/*
 * Immutable wrapper for a short. isSameValue compares the values and throws NullPointerException
 * when given null.
 */
package unnamed;

public class ShortValue {
   public final short value;

   public ShortValue(short nb) {
      this.value = nb;
   }

   public final boolean isSameValue(ShortValue checkShortValue) {
      return (value == checkShortValue.value);
   }

}
