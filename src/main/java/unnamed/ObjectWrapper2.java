/*
 * Hands an object to its base holder and adds a separate, mutable value field.
 */
package unnamed;

public final class ObjectWrapper2 extends ObjectHolderBase {
  public Object value;

  public ObjectWrapper2(Object obj) {
    super(obj);
  }
}
