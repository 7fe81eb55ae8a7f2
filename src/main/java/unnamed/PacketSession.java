package unnamed;

/** The other speech SDK copy's session: the same requests, its dictionaries are PdxPackets. */
public class PacketSession extends PdxSession {
    @Override
    public PdxBufferWriter newBufferWriter() {
        return new PdxPacket();
    }
}
