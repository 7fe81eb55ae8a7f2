package unnamed;

/**
 * One of the services that a ServiceLocator hands out.
 */
public interface PrimaryService {
}
