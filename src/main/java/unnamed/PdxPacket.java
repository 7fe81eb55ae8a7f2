package unnamed;

/** A PDX dictionary of the other speech SDK copy's session (PacketSession makes them). */
public class PdxPacket extends PdxBufferWriter {
}
