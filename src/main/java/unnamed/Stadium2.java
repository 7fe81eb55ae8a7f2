package unnamed;

/**
 * A row of the stadium table.
 */
public final class Stadium2 {
    public String id;
    public String name;
}
