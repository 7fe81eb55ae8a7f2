/*
 * Holds one signed int as a packet of type 0x00C0, writing it in the shortest little-endian form
 * of one, two or four bytes and reading such a form back with sign extension.
 */
package unnamed;

// Represents an integer element.
public final class IntegerElement extends TypedPacket {
  public final int value;

  public IntegerElement(int rawValue) {
    super((short)0x00C0);
    value = rawValue;
  }

  public byte[] toBytes() {
    final byte[] value;
    // The width is chosen by range. For example, 300 does not fit a byte but fits a short, so it
    // becomes the two bytes 0x2C, 0x01.
    if (this.value >= -128 && this.value <= 127) {
      value = new byte[]{(byte) (this.value & 0xff)};
    } else if (this.value >= -32768 && this.value <= 32767) {
      value = new byte[]{(byte) (this.value & 0xff), (byte) ((this.value >> 8) & 0xff)};
    } else {
      value = new byte[]{(byte) (this.value & 0xff), (byte) ((this.value >> 8) & 0xff),
              (byte) ((this.value >> 16) & 0xff), (byte) ((this.value >> 24) & 0xff)};
    }
    return encode(value);
  }

  // Little-endian value, sign-extended from its width.
  public IntegerElement(byte[] typedData) {
    super((short)0x00C0);
    if (typedData.length == 1) {
      value = (byte) (typedData[0] & 255);
    } else if (typedData.length == 2) {
      value = (short) (((((int) typedData[1]) & 255) << 8) + (((int) typedData[0]) & 255));
    } else {
      value = ((((int) typedData[3]) & 255) << 24) +
              ((((int) typedData[2]) & 255) << 16) +
              ((((int) typedData[1]) & 255) << 8) +
              (((int) typedData[0]) & 255);
    }
  }
}
