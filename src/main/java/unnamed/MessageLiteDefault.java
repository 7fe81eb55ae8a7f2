package unnamed;

/**
 * A message's default instance, as a Stateful or a RawMessageInfo hands it out.
 */
public interface MessageLiteDefault {
}
