package unnamed;

/**
 * Adds no members; it only marks a ValueEncoder by type.
 */
public interface SessionMarker extends ValueEncoder {

}
