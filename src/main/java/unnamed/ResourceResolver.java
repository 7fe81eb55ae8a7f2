/*
 * Single-method contract that maps a string to a ResourceHandle.
 */
package unnamed;

public interface ResourceResolver {
    ResourceHandle resolve(String str);
}
