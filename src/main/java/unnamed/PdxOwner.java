package unnamed;

/**
 * What owns a PDX buffer that a ReferenceCheckTask checks.
 */
public interface PdxOwner {
}
