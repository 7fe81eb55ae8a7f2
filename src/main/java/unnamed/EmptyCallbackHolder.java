/*
 * Marker interface with one sub-interface and a shared EMPTY instance that implements it with no
 * members.
 */
package unnamed;

public interface EmptyCallbackHolder {
    public interface EmptyImpl extends EmptyCallbackHolder {
    }

    public static final EmptyImpl EMPTY = new EmptyImpl() {
    };
}
