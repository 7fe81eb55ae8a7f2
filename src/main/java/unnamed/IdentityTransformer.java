/*
 * Returns its input unchanged as the same instance, including null.
 */
package unnamed;

public final class IdentityTransformer implements ContentTransformer {
   @Override
   public final TransformableContent apply(TransformableContent content) {
      return content;
   }
}
