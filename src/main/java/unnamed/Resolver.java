package unnamed;

/**
 * Resolves an item.
 */

public interface Resolver {

  Object resolve(String path);
}
