package unnamed;

/**
 * Pairs a name with a one-byte type.
 */
public class NameTypePair {
  public final String name;

  /**
   * Stored as given, with no range check.
   */
  public final byte type;

  public NameTypePair(String n, byte c) {
    name = n;
    type = c;
  }

  public NameTypePair(String n, int c) {
    this(n, (byte) c);
  }
}
