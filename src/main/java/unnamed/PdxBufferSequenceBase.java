package unnamed;

/**
 * A buffer-backed PDX sequence as its readers see it.
 */
public interface PdxBufferSequenceBase {
}
