package unnamed;

/**
 * Makes empty PDX dictionaries and sequences to write into.
 */
public interface PdxFactory {
    PdxStructWriter newStructWriter();

    PdxSequence newSequence();
}
