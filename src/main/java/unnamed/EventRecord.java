package unnamed;

/**
 * A recorded event's data, read as a blob under a key.
 */
public interface EventRecord {
}
