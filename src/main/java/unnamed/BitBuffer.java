package unnamed;

import com.google.android.exoplayer2.util.Assertions;

/** A buffer for bit-level reads that can also hold flagged integer values. */
public final class BitBuffer {

  /** The bit offset within the current byte; a flag mask when holding values. */
  public int bitPos;
  /** The byte limit when reading; the mask of set values when holding values. */
  public int bitLimit;
  /** The current byte offset; a flag mask when holding values. */
  public int bytePos;

  /** The bytes being read, or the held values. */
  public final Object data;

  /** Creates an instance holding up to ten values. */
  public BitBuffer() {
    this.data = new int[10];
  }

  /** Creates an instance using {@code data} as its data. */
  public BitBuffer(byte[] data) {
    this.data = data;
    this.bitLimit = data.length;
  }

  public int getBitLimit() {
    return (bitLimit & (1 << 7)) != 0
        ? ((int[]) data)[7]
        : (1 << 16);  // 65536;
  }

  /** Skips {@code bitNum} bits. */
  public void skipBits(int bitNum) {
    int opNum1 = bitNum / 8;
    int newBytePos = (bytePos += opNum1);
    int newBitPos = (bitNum - opNum1 * 8) + bitPos;
    this.bitPos = newBitPos;
    if (newBitPos > 7) {
      this.bytePos = newBytePos + 1;
      this.bitPos = newBitPos - 8;
    }
    Assertions.checkState(bytePos >= 0 && (bytePos < bitLimit || (bytePos == bitLimit && bitPos == 0)));
  }

  /**
   * Reads one bit at the current position and skips it.
   *
   * @return Whether the bit is set.
   */
  public boolean readBit() {
    final boolean result = ((((int) ((byte[]) data)[bytePos]) & 255) >> bitPos & 1) == 1;
    skipBits(1);
    return result;
  }

  /** Reads a value of the width {@code length} bits with the current position and skips them. */
  public int readBits(int length) {
    int pos = bytePos;
    int numToRead = Math.min(length, 8 - bitPos);
    int result = (((int) ((byte[]) data)[pos++]) & 255) >> bitPos & 255 >> (8 - numToRead);

    while (numToRead < length) {
      result |= (((int) ((byte[]) data)[pos++]) & 255) << numToRead;
      numToRead += 8;
    }
    skipBits(length);
    return result & (-1 >>> (32 - length));
  }

  public void setValue(int bitPos, int mask, int value) {
    int[] data = (int[]) this.data;
    if (bitPos >= data.length) {
      return;
    }
    int flag = 1 << bitPos;
    bitLimit |= flag;
    if ((mask & 1) != 0) {
      bytePos |= flag;
    } else {
      bytePos &= ~flag;
    }
    if ((mask & 2) != 0) {
      this.bitPos |= flag;
    } else {
      this.bitPos &= ~flag;
    }
    data[bitPos] = value;
  }
}
