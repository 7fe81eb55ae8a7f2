package unnamed;

/**
 * Adds no members to DataSource.Factory; it only gives the type a name.
 */
public interface ExtraCallback extends DataSource.Factory {
}
