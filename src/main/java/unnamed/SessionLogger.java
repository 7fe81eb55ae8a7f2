package unnamed;

/**
 * Told a speech session's codes, events, errors, name/value pairs and messages; looks up a variable.
 */
public interface SessionLogger {
    void onCode(int code);

    void onEvent(long timestamp, String eventName);

    String lookup(String variableName);

    void onError(int errorCode, String message);

    void onPair(String name, String value);

    void onMessage(String message);
}
