package unnamed;

/**
 * The interpretation of a recognition, as ResultParser reads it: the payload as a JSONObject.
 */
public final class ParsedResult {
    public Object value;
}
