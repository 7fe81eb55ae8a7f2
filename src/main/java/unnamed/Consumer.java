package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * An immutable byte string, one of the element forms a KeyedList of text accepts (the protobuf
 * copy's ByteString: LiteralByteString holds an array, BoundedByteString the first bytes of one).
 */
public abstract class Consumer {
    public abstract byte byteAt(int index);

    public abstract int size();

    /** Checks that start..end lies in 0..size and returns its length. */
    public static int checkRange(int start, int end, int size) {
        if ((start | end | (end - start) | (size - end)) < 0) {
            throw new IndexOutOfBoundsException("Range " + start + ".." + end + " out of 0.." + size);
        }
        return end - start;
    }

    public final byte[] toByteArray() {
        byte[] bytes = new byte[size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = byteAt(i);
        }
        return bytes;
    }

    public final String toStringUtf8() {
        return new String(toByteArray(), StandardCharsets.UTF_8);
    }

    public final boolean isValidUtf8() {
        byte[] bytes = toByteArray();
        return Utf8Validator.isValidUtf8Slice(0, bytes, bytes.length);
    }
}
