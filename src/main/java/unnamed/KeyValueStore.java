/*
 * String-keyed store contract; put takes the value before its key.
 */
package unnamed;

public interface KeyValueStore {
    void clear();

    void put(Object value, String key);

    void remove(String key);

    Object get(String key);
}
