/*
 * Encodes and measures tag-length-value items: one tag byte, then a length in short form below 128
 * or in long form behind a 0x81, 0x82 or 0x84 prefix with 1, 2 or 4 big-endian bytes, then the
 * data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class TlvElement {

	public final short tag;

	public TlvElement(short tag) {
		this.tag = tag;
	}

	public static int encodedLengthSize(int length) {

		if (length <= 127) {
			return 1;
		}
		if (length <= 255) {
			return 1 + 1;
		}
		if (length <= 65535) {
			return 2 + 1;
		}
		return 4 + 1;
	}

	/**
	 * Returns only the length, so callers skip encodedLengthSize(length) bytes to reach the data;
	 * 0x82 0x01 0x2C gives 300 and spans 3 bytes.
	 */
	public static int decodeLength(int offset, byte[] data) {
		int rval = data[offset] & 0xFF;
		if (rval == 0x81) {
			rval = data[offset + 1] & 0xFF;
		}
		else if (rval == 0x82) {
			rval = ((data[offset + 1] & 0xFF) << 8) + (data[offset + 2] & 0xFF);
		}
		else if (rval == 0x84) {
			rval = ((data[offset + 1] & 0xFF) << 24)
					+ ((data[offset + 2] & 0xFF) << 16)
					+ ((data[offset + 3] & 0xFF) << 8)
					+ (data[offset + 4] & 0xFF);
		}
		return rval;
	}

	public final byte[] encode(byte[] data) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Only the low 8 bits of tag are written.
		baos.write((tag & 0xFF));
		if (data.length > 0xFFFF) {
			baos.write(0x84);
			baos.write((data.length >> 24) & 0xFF);
			baos.write((data.length >> 16) & 0xFF);
			baos.write((data.length >> 8) & 0xFF);
			baos.write((data.length >> 0) & 0xFF);
		}
		else if (data.length > 0xFF) {
			baos.write(0x82);
			baos.write((data.length >> 8) & 0xFF);
			baos.write((data.length) & 0xFF);
		}
		else if (data.length > 0x7F) {
			baos.write(0x81);
			baos.write(data.length);
		}
		else if (data.length >= 0) {
			baos.write(data.length);
		}
		baos.write(data, 0, data.length);
		return baos.toByteArray();
	}
}
