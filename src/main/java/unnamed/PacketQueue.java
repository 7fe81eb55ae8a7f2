package unnamed;

/** The speech SDK's session messages under the name its event builder uses. */
public final class PacketQueue {
    /** A message code and its arguments. */
    public static final class Packet extends Message2.Packet {
        public Packet(byte command, Object[] args) {
            super(command, args);
        }
    }
}
