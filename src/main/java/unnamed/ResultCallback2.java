/*
 * Callback that receives a ConnectionState together with a typed result.
 */
package unnamed;

public interface ResultCallback2<T> {
    void onResult(ConnectionState connectionState, T t);
}
