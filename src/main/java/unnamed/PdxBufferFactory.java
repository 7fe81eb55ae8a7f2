package unnamed;

/**
 * Makes empty buffer-backed PDX dictionaries and sequences to write into.
 */
public interface PdxBufferFactory {
    PdxBufferWriter newBufferWriter();

    PdxBufferSequence newBufferSequence();
}
