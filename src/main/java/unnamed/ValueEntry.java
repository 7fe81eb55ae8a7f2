package unnamed;

/**
 * A named and tagged entry of a PDX structure.
 */
public interface ValueEntry {
}
