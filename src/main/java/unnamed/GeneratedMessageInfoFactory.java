/*
 * Supplies message info only for classes that extend GeneratedMessageLite, read from each class's
 * default instance. Other classes are refused with IllegalArgumentException.
 */
package unnamed;

public final class GeneratedMessageInfoFactory implements MessageInfoFactory {
  public static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory();

  @Override
  public boolean isSupported(Class<?> clazz) {
    return GeneratedMessageLite.class.isAssignableFrom(clazz);
  }

  @Override
  public Stateful messageInfoFor(Class<?> messageType) {
    if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
      throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
    }

    // Any failure while fetching the default instance or its info is rethrown as a
    // RuntimeException, with the original exception as its cause.
    try {
      // Operation code 3 yields the message info of the default instance.
      return (Stateful) GeneratedMessageLite.getDefaultInstance(messageType.asSubclass(GeneratedMessageLite.class)).dynamicMethod(3);
    } catch (Exception e) {
      throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
    }
  }
}
