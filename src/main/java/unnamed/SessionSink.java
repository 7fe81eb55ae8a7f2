/*
 * Contract for a session sink that receives typed, timestamped events and byte payloads along with
 * lifecycle calls such as start, stop, cancel, clear and finish. handleResult alone returns a
 * value and takes a PdxStructWriter.
 */
package unnamed;

public interface SessionSink {

    void setErrorCode(short errorCode);

    void logEvent(byte type, long timestamp, short code, short first, short second);

    void logData(byte type, long timestamp, short code, byte[] data);

    void clear();

    void cancel();

    void start();

    void stop();

    void logPayload(byte type, long timestamp, short eventType, byte[] payload);

    void setPayload(byte[] payload);

    void setTag(byte[] tag, byte payload);

    void setStatus(byte errType, short errCode);

    boolean handleResult(byte type, PdxStructWriter writer, boolean first, boolean second);

    void setLevel(int level, byte type);

    void finish();
}
