/*
 * Single-method callback that is handed a CrashLogger when an event occurs.
 */
package unnamed;

public interface EventCallback2 {
  void onEvent(CrashLogger gameEvent);
}
