package unnamed;

/**
 * Listens to a speech controller.
 */
public interface ControllerListener {
}
