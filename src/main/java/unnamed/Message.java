package unnamed;

/** The speech SDK's session messages under the name its event writer uses. */
public final class Message {
    /** A message code and its arguments. */
    public static final class Payload extends Message2.Packet {
        public Payload(byte command, Object[] args) {
            super(command, args);
        }
    }
}
