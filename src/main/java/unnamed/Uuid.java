/*
 * Wraps a string identifier whose text form carries a "uuid:" prefix: parse drops the prefix when
 * present and toString adds it, so parse(u.toString()) equals u. Equality and hashing use only the
 * stored value.
 */
package unnamed;

import java.util.logging.Logger;

public final class Uuid {

  public final String value;

  static {
    Logger.getLogger(Uuid.class.getName());
  }

  public Uuid(String value) {
    this.value = value;
  }

  public static Uuid parse(String serialized) {
    // Both "uuid:ab" and "ab" give the value "ab".
    return new Uuid((serialized.startsWith("uuid:")) ? serialized.substring(5) : serialized);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || !(obj instanceof Uuid)) return false;
    final Uuid uuid = (Uuid) obj;
    return this.value.equals(uuid.value);
  }

  @Override
  public final int hashCode() {
    return this.value.hashCode();
  }

  @Override
  public final String toString() {
    return "uuid:" + this.value;
  }
}
