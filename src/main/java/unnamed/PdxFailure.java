package unnamed;

/**
 * A failed PDX query result: the dictionary describing the failure.
 */
public interface PdxFailure extends PdxBufferReader {
}
