/*
 * Implements SessionLogger with every callback doing nothing and lookup returning null for any
 * name. Its constructor passes 0 to LogBase.
 */
package unnamed;

public final class NullSessionLogger extends LogBase implements SessionLogger {

  public final void onCode(int code) {
  }

  public final void onEvent(long timestamp, String eventName) {
  }

  public final String lookup(String variableName) {
    return null;
  }

  public final void onError(int errorCode, String message) {
  }

  public final void onPair(String name, String value) {
  }

  public final void onMessage(String message) {
  }

    protected NullSessionLogger() {
        super(0);
    }
}
