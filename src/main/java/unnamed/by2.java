package unnamed;

/**
 * A speech controller.
 */
public interface by2 {
}
