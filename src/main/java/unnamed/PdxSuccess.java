package unnamed;

/**
 * A successful PDX query result: the dictionary the server answered.
 */
public interface PdxSuccess extends PdxBufferReader {
}
