/*
 * A final subclass of BaseCounter that adds no members and inherits all its behaviour.
 */
package unnamed;

public final class PlaceholderSubclass2 extends BaseCounter {}
