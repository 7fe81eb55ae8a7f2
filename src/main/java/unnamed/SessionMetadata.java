/*
 * Protobuf-lite message that holds an int count and a long millisecond timestamp, each with its
 * own presence bit in bitField0_. The static setters store a value and set its bit, and the has
 * methods test that bit. invokeMethod answers the runtime's method codes with a memoised flag,
 * schema info, new instances, builders or the default instance. The static block creates and
 * registers the shared default instance when the class loads.
 */
package unnamed;

public final class SessionMetadata extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final SessionMetadata DEFAULT_INSTANCE;
  /**
   * Bit 0 marks count as set and bit 1 marks timestampMillis. A zero value still counts as
   * present. Example: setCount(m, 0) makes bitField0_ 1 and hasCount true.
   */
  private int bitField0_;
  private int count_;
  private long timestampMillis_;

  public static SessionMetadataBuilder newBuilder() {
    return (SessionMetadataBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static SessionMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public int getCount() {
    return count_;
  }

  /**
   * Changes the given message in place. Nothing here clears a presence bit once it is set.
   */
  public static void setCount(SessionMetadata message, int value) {
    message.bitField0_ |= 0b00000001;
    message.count_ = value;
  }

  public boolean hasTimestampMillis() {
    return (bitField0_ & 0b00000010) != 0;
  }

  public long getTimestampMillis() {
    return timestampMillis_;
  }

  public static void setTimestampMillis(SessionMetadata message, long value) {
    message.bitField0_ |= 0b00000010;
    message.timestampMillis_ = value;
  }

  public boolean hasCount() {
    return (bitField0_ & 0b00000001) != 0;
  }

  @Override
  public final Object invokeMethod(int method) {
    // Method codes start at 1.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      // Code 2 maps to case 1, which has no entry, so like any unknown code it returns null.
      case 2:
        {
          Object[] objects = new Object[] {
              "", "", "",
          };
          String info =
              "";
          // Schema info pairs the default instance with the info string and the object table.
          return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new SessionMetadata();
      case 4:
        return new SessionMetadataBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    DEFAULT_INSTANCE = new SessionMetadata();
    // Registration happens after construction, so a lookup by class gets a fully built instance.
    GeneratedMessageLite.registerDefaultInstance(SessionMetadata.class, DEFAULT_INSTANCE);
  }
}
