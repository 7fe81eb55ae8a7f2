package unnamed;

/**
 * An element of a buffer-backed PDX sequence, with its tag (TypedPacket's type): 4 bytes, 6 double,
 * 7 boolean, 192 int, 193 UTF-8 text, 22 ASCII text, 16 sequence, 224 struct.
 */
public class PdxBufferElement extends TypedPacket {
    public PdxBufferElement(short type) {
        super(type);
    }
}
