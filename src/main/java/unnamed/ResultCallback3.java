/*
 * Callback that receives a single untyped result; RecordingsSection passes item lists here.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(Object object);
}
