/*
 * Keeps a PDX dictionary as a Hashtable from key to element. Typed writers put an element of the
 * matching tag under a key, replacing any earlier one, and typed readers cast the stored element
 * back. toByteArray recurses through sequences and nested dictionaries to build the bytes.
 * parseBuffer rebuilds the entries from a dictionary's content, reading elements in key-then-value
 * pairs.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A buffer-backed PDX dictionary (tag 224) that values are written into under their keys and read
 * back (a tagged value's handler; PdxMessage's base). Its bytes are the tag, the length (as
 * TypedPacket encodes it) and each entry in turn: the key as ASCII text (tag 22), then the value's
 * element. Ints are 4 bytes and doubles 8, least significant first (IntegerElement, DoubleValue).
 */
public class PdxBufferWriter extends PdxBufferElement implements PdxBufferReader {
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Hashtable rejects null keys and values, so a null key or null text throws
     * NullPointerException. Its enumeration order, not the write order, decides the order of the
     * encoded entries.
     */
    public Hashtable<String, PdxBufferElement> entries = new Hashtable<>();

    public PdxBufferWriter() {
        this((short) 224);
    }

    public PdxBufferWriter(short type) {
        super(type);
    }

    public Enumeration keys() {
        return entries.keys();
    }

    /** The tag of the value under key, 0 when there is none. */
    public short getShort(String key) {
        PdxBufferElement element = entries.get(key);
        return element == null ? 0 : element.type;
    }

    public byte[] getBytes(String key) {
        // Each typed getter casts the stored element. A missing key throws NullPointerException,
        // and an element of another tag throws ClassCastException.
        return ((PdxBufferByteStringElement) entries.get(key)).value;
    }

    public double getDouble(String key) {
        return ((PdxBufferDoubleElement) entries.get(key)).value;
    }

    public boolean getBoolean(String key) {
        return ((PdxBufferBooleanElement) entries.get(key)).value;
    }

    public int getInt(String key) {
        return ((PdxBufferIntegerElement) entries.get(key)).value;
    }

    /** The text under key (UTF-8 or ASCII), null when there is none. */
    public String getText(String key) {
        PdxBufferElement element = entries.get(key);
        if (element instanceof PdxBufferAsciiStringElement) {
            return ((PdxBufferAsciiStringElement) element).value;
        }
        // Any element that is neither ASCII text nor null is cast to the UTF-8 element, so a
        // non-text entry throws ClassCastException.
        return element == null ? null : ((PdxBufferUtf8StringElement) element).value;
    }

    public String getString(String key) {
        return getText(key);
    }

    public PdxBufferSequenceBase getBlob(String key) {
        return (PdxBufferSequence) entries.get(key);
    }

    public PdxBufferReader getValue(String key) {
        return (PdxBufferWriter) entries.get(key);
    }

    /**
     * Mind the order: writeBytes and writeInt take the value before the key, while the other
     * writers take the key first.
     */
    public void writeBytes(byte[] value, String key) {
        entries.put(key, new PdxBufferByteStringElement(value));
    }

    public void writeDouble(String key, double value) {
        entries.put(key, new PdxBufferDoubleElement(value));
    }

    public void writeBoolean(String key, boolean value) {
        entries.put(key, new PdxBufferBooleanElement(value));
    }

    public void writeInt(int value, String key) {
        entries.put(key, new PdxBufferIntegerElement(value));
    }

    public void writeUtf8String(String key, String value) {
        entries.put(key, new PdxBufferUtf8StringElement(value));
    }

    public void writeAsciiString(String key, String value) {
        entries.put(key, new PdxBufferAsciiStringElement(value));
    }

    public void writeSequence(String key, PdxBufferSequenceBase value) {
        // Sequences and structs are stored as the elements they are, so the argument must be a
        // PdxBufferElement or the cast throws.
        entries.put(key, (PdxBufferElement) value);
    }

    public void writeStruct(String key, PdxBufferReader value) {
        entries.put(key, (PdxBufferElement) value);
    }

    /** The dictionary's bytes: tag, length and entries. */
    public byte[] toByteArray() {
        return encodeStruct();
    }

    private byte[] encodeStruct() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Enumeration<String> keys = entries.keys(); keys.hasMoreElements(); ) {
            String key = keys.nextElement();
            byte[] bytes = new TypedPacket((short) 22).encode(key.getBytes(ASCII));
            out.write(bytes, 0, bytes.length);
            bytes = encodeElement(entries.get(key));
            out.write(bytes, 0, bytes.length);
        }
        // encode, from TypedPacket, prefixes the joined entries with this dictionary's tag and
        // length.
        return encode(out.toByteArray());
    }

    private static byte[] encodeElement(PdxBufferElement element) {
        switch (element.type) {
            case 4:
                return element.encode(((PdxBufferByteStringElement) element).value);
            case 6:
                return new DoubleValue(((PdxBufferDoubleElement) element).value).toBytes();
            case 7:
                // A boolean is one payload byte, 1 for true and 0 for false.
                return element.encode(new byte[]{(byte) (((PdxBufferBooleanElement) element).value ? 1 : 0)});
            case 192:
                int value = ((PdxBufferIntegerElement) element).value;
                // The int is written as four bytes, low byte first; each cast keeps the low eight
                // bits of its shift, so 258 becomes 02 01 00 00.
                return element.encode(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
            case 193:
                return element.encode(((PdxBufferUtf8StringElement) element).value.getBytes(UTF8));
            case 22:
                return element.encode(((PdxBufferAsciiStringElement) element).value.getBytes(ASCII));
            case 16:
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Each item is encoded in full, tag and length included, and the joined items
                // become the sequence's payload.
                for (Object item : ((PdxBufferSequence) element).elements) {
                    byte[] bytes = encodeElement((PdxBufferElement) item);
                    out.write(bytes, 0, bytes.length);
                }
                return element.encode(out.toByteArray());
            case 224:
                // A nested dictionary adds its own tag and length, so its bytes are returned
                // without another encode.
                return ((PdxBufferWriter) element).encodeStruct();
            default:
                return element.encode(new byte[0]);
        }
    }

    /** Reads the entries of a dictionary's content (the bytes after its tag and length). */
    public void parseBuffer(byte[] content) {
        String key = null;
        // Each element is a tag byte, a length field and that many payload bytes, and the elements
        // alternate between key and value.
        for (int pos = 0; pos < content.length; ) {
            // The mask reads the tag unsigned, so 192 and 224 don't come out negative.
            short tag = (short) (content[pos] & 255);
            int length = readLength(pos + 1, content);
            // The payload starts after the tag byte and however many bytes the length field took.
            pos += 1 + lengthFieldSize(length);
            byte[] value = new byte[length];
            // A length that runs past the end of content makes arraycopy throw
            // IndexOutOfBoundsException.
            System.arraycopy(content, pos, value, 0, length);
            pos += length;
            if (key == null) {
                // The key element's own tag is not checked; its bytes are simply read as ASCII.
                key = new String(value, ASCII);
            } else {
                entries.put(key, decodeElement(tag, value));
                // Clearing key makes the next element a key again, so a trailing key with no value
                // is dropped.
                key = null;
            }
        }
    }

    private static PdxBufferElement decodeElement(short tag, byte[] value) {
        switch (tag) {
            case 4:
                return new PdxBufferByteStringElement(value);
            case 6:
                return new PdxBufferDoubleElement(new DoubleValue(value).value);
            case 7:
                // An empty payload reads as false, and any nonzero first byte reads as true.
                return new PdxBufferBooleanElement(value.length > 0 && value[0] != 0);
            case 192:
                return new PdxBufferIntegerElement(new IntegerElement(value).value);
            case 193:
                return new PdxBufferUtf8StringElement(new String(value, UTF8));
            case 22:
                return new PdxBufferAsciiStringElement(new String(value, ASCII));
            case 16:
                PdxBufferSequence sequence = new PdxBufferSequence();
                // Sequence items have no keys, so each element is added in order, with its tag
                // taken from value[pos].
                for (int pos = 0; pos < value.length; ) {
                    int length = readLength(pos + 1, value);
                    int start = pos + 1 + lengthFieldSize(length);
                    byte[] item = new byte[length];
                    System.arraycopy(value, start, item, 0, length);
                    sequence.elements.addElement(decodeElement((short) (value[pos] & 255), item));
                    pos = start + length;
                }
                return sequence;
            case 224:
                PdxBufferWriter struct = new PdxBufferWriter();
                // A nested dictionary's payload is parsed recursively into a fresh writer.
                struct.parseBuffer(value);
                return struct;
            default:
                // Unknown tags keep only the tag. Their payload is dropped, so encoding them again
                // gives an empty payload.
                return new PdxBufferElement(tag);
        }
    }
}
