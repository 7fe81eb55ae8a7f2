package unnamed;

/**
 * A speech session's PDX side: makes the dictionaries a command fills and wraps them in the request
 * message that names the command.
 */
public class PdxSession implements PdxBufferFactory {
    /** The type code of a request message. */
    public static final short REQUEST = 0x0202;

    @Override
    public PdxBufferWriter newBufferWriter() {
        return new PdxBufferWriter();
    }

    @Override
    public PdxBufferSequence newBufferSequence() {
        return new PdxBufferSequence();
    }

    /** A request message: the command's name and its parameters. */
    public PdxMessage request(String name, PdxBufferReader params) {
        PdxMessage message = new PdxMessage(REQUEST);
        message.writeAsciiString("name", name);
        message.writeStruct("params", params);
        return message;
    }
}
