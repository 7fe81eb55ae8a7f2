/*
 * Plain mutable packet header: sequence number, payload size and type code, plus one logger for
 * the class.
 */
package unnamed;

public final class PacketHeader
{
    public static final Logger2 LOGGER;

    public short sequence;
    public int payloadSize;
    public byte typeCode;

    static {
        LOGGER = LoggerFactory.getLogger(PacketHeader.class);
    }
}
