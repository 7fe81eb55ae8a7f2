/*
 * A final subclass of NamedValue that adds no members and inherits all its behaviour.
 */
package unnamed;

public final class PlaceholderSubclass extends NamedValue {}
