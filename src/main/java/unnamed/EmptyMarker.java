/*
 * Declares a marker interface with one shared anonymous instance, EMPTY.
 */
package unnamed;

public interface EmptyMarker {
    public static final EmptyMarker EMPTY = new EmptyMarker() {};
}
