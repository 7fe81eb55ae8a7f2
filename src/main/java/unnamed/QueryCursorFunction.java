package unnamed;

/**
 * The cursor function that a query hands to CursorFactoryAdapter.
 */
public interface QueryCursorFunction extends CursorFunction {
}
