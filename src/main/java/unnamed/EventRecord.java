package unnamed;

/**
 * A PDX sequence read from a dictionary under a key (KeyValueReader.getBlob).
 */
public interface EventRecord extends PdxSequenceBase {
}
