/*
 * Single-method callback that is handed a RequestContext2 when an event occurs.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(RequestContext2 event);
}
