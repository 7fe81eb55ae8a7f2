/*
 * A mutable long container, built as a TypedValue with the argument 1.
 */
package unnamed;

public class LongHolder extends TypedValue {
   public long value;

   public LongHolder() {
      super(1);
   }
}
