/*
 * Encodes a payload as one type byte, a length field and the payload bytes, and reads such length
 * fields back. Lengths up to 127 take a single byte; larger ones get a 0x81, 0x82 or 0x84 prefix
 * followed by 1, 2 or 4 big-endian length bytes, the sizes lengthFieldSize reports.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class TypedPacket {

    public final short type;

    public TypedPacket(short type) {
        this.type = type;
    }

    /**
     * Counts the prefix too; for example, a length of 200 needs 0x81 plus one byte, giving 2.
     */
    public static int lengthFieldSize(int length) {
        if (length <= 127) {
            return 1;
        } else if (length <= 255) {
            return 2;
        } else if (length <= 65535) {
            return 3;
        } else {
            return 5;
        }
    }

    // 0x81, 0x82 and 0x84 mark a length stored in the following 1, 2 or 4 bytes
    public static int readLength(int offset, byte[] bytes) {
        int length;
        // offset must point at the length field, not at the type byte before it.
        int first = bytes[offset] & 255;
        switch (first) {
            case 129:
                length = bytes[offset + 1];
                // The mask undoes sign extension, so a stored byte 0xC8 reads as 200, not -56.
                return length & 255;
            case 130:
                length = (bytes[offset + 1] & 255) << 8;
                length += bytes[offset + 2] & 255;
                return length;
            case 132:
                length = (bytes[offset + 1] & 255) << 24;
                length += (bytes[offset + 2] & 255) << 16;
                length += (bytes[offset + 3] & 255) << 8;
                length += bytes[offset + 4] & 255;
                return length;
            default:
                // Any other first byte is a short-form length by itself.
                return first;
        }
    }

    /**
     * Only the low byte of type is written. Example: a 300-byte payload gives the type byte, 0x82,
     * 0x01, 0x2C, then the 300 bytes.
     */
    public final byte[] encode(byte[] payload) {
        ByteArrayOutputStream stream;
        // -126 and -127 are 0x82 and 0x81 as signed bytes; write keeps only the low eight bits.
        byte twoByteLength = -126;
        byte oneByteLength = -127;
        (stream = new ByteArrayOutputStream())
                .write(this.type & 255);
        if (payload.length > '\uffff') {
            stream.write(-124);
            stream.write(payload.length >> 24 & 255);
            stream.write(payload.length >> 16 & 255);
            stream.write(payload.length >> 8 & 255);
            stream.write(payload.length & 255);
        } else if (payload.length > '\u00ff') {
            stream.write((byte) twoByteLength);
            stream.write(payload.length >> 8 & 255);
            stream.write(payload.length & 255);
        } else if (payload.length > 127) {
            stream.write((byte) oneByteLength);
            stream.write(payload.length);
        } else if (payload.length >= 0) {
            stream.write(payload.length);
        }

        stream.write(payload, 0, payload.length);
        return stream.toByteArray();
    }

}
