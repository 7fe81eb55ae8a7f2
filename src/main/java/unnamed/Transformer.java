package unnamed;

/**
 * A function that transforms inputs.
 */
public interface Transformer {
  /**
   * Transforms an input into an output.
   */
  public abstract Object transform(Object object);
}
