/*
 * Key that pairs an object, compared only by reference, with an int. Two keys are equal only when
 * they hold the same instance and the same int, and hashCode combines the identity hash with the
 * int to match.
 */
package unnamed;

public final class IdentityKey {

  public IdentityKey(Object value, int hashCode) {
    this.reference = value;
    this.index = hashCode;
  }

  @Override public final boolean equals(Object any) {
    if(any instanceof IdentityKey) {
      IdentityKey mark = (IdentityKey)any;
      return this.reference == mark.reference && this.index == mark.index;
    }

    return false;
  }

  @Override public final int hashCode() {
    return System.identityHashCode(reference) * 0xffff + index;
  }

  public final Object reference;
  public final int index;
}
