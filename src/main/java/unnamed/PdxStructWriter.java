package unnamed;

/**
 * A PDX dictionary value (a result's structure, a schema, a value under a key).
 */
public interface PdxStructWriter {
}
