package unnamed;

/**
 * A successful PDX query result.
 */
public interface PdxSuccess {
}
