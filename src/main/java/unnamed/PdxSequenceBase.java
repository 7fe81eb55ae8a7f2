package unnamed;

/**
 * A PDX sequence as its readers see it.
 */
public interface PdxSequenceBase {
}
