/*
 * Reads bits from a byte array, most significant bit first, up to a byte limit. Position is a byte
 * index plus a bit offset into that byte. Operations that move the position end in assertValid,
 * which needs the position inside the limit, or exactly at it with no bits of that byte consumed.
 * The constructors and reset supply the data. setPosition, skipBit, skipBits and byteAlign move
 * without reading, while readBit, readBits and readBytes consume bits.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class BitReader {
	/**
	 * bitPosition counts the bits already consumed from data[bytePosition], starting at the high
	 * bit, and is kept in 0..7 between calls; limit is counted in bytes.
	 */
	public int bitPosition, bytePosition, limit;
	public byte[] data;

	public BitReader()
	{
		data = Util.EMPTY_BYTE_ARRAY;
	}

	public BitReader( int limit, byte[] data )
	{
		this.data = data;
		this.limit = limit;
	}

	// The position may sit exactly at the limit only when no bits of that byte are consumed.
	public final void assertValid()
	{
		int b = bytePosition;
        boolean isValid = b >= 0;
        if (isValid)
        {
        	int limit = this.limit;
            isValid = b < limit || b == limit && bitPosition == 0;
        }
        Assertions.checkState( isValid );
	}

	public final int bitsLeft()
	{
		// Example: limit 4, bytePosition 1, bitPosition 3 gives (4 - 1) * 8 - 3 = 21 bits left.
		return ( limit - bytePosition ) * 8 - bitPosition;
	}

	/**
	 * Skips the unread rest of a partly consumed byte; an aligned reader does not move.
	 */
	public final void byteAlign()
	{
		int bitPosition = this.bitPosition;
		if (bitPosition == 0)
		{
			return;
		}
		this.bitPosition = 0;
		int bytePosition = this.bytePosition;
		this.bytePosition = bytePosition + 1;
		assertValid();
		return;
	}

	public final boolean readBit()
	{
		byte[] data = this.data;
		int bytePosition = this.bytePosition;
		int bitPosition = this.bitPosition;
		// Shift binds tighter than &, so this masks data with 128 >> bitPosition, the single
		// current bit.
		int byt = data[bytePosition] & 128 >> bitPosition;
		boolean result = byt != 0;
		skipBit();
		return result;
	}

	public final int readBits(int numBits)
	{
		int i = 0;
		if (numBits == 0) {
			return 0;
		}
		int bitPosition = this.bitPosition;
		int bitPosition2 = bitPosition + numBits;
		this.bitPosition = bitPosition2;
		
		// While the read's end lies past the current byte, that whole byte is taken and shifted
		// left by the bits still owed after it. Example: bitPosition 4, numBits 12 ends at 16, so
		// the first byte is shifted left 8. The loop stops at 8, the next byte is shifted right 0,
		// and the mask below keeps 12 bits.
		for (i = 0; bitPosition2 > 8; bitPosition2 = this.bitPosition)
		{
			this.bitPosition = (bitPosition2 -= 8) ;
			int i4 = this.data[this.bytePosition++] & 255;
			int i5 = bitPosition2;
			i |= i4 << i5;
		}
		
		byte[] data = this.data;
		int bytePosition2 = this.bytePosition;
		int data2 = (data[bytePosition2] & 255) >> 8 - bitPosition2;
		i |= data2;
		int i7 = 32 - numBits;
		// -1 >>> (32 - numBits) keeps only the low numBits bits, dropping the bits of the first
		// byte that were consumed earlier; numBits 32 shifts by 0 and keeps all bits.
		i = -1 >>> i7 & i;
		// A read ending exactly on a byte boundary moves to the next byte so bitPosition stays in
		// 0..7.
		if (bitPosition2 == 8) {
			this.bitPosition = 0;
			int bytePosition3 = this.bytePosition;
			this.bytePosition = bytePosition3 + 1;
		}
		assertValid();
		return i;
	}

	/**
	 * numBytes is split as a bit count: numBytes >> 3 whole output bytes, then numBytes & 7
	 * leftover bits placed in the high end of the following output byte.
	 */
	public final void readBytes( int numBytes, byte[] outputBytes)
	{
	   	int fullBytesCount = numBytes >> 3;
	   	for (int i2 = 0; i2 < fullBytesCount; i2++)
	   	{
	   		byte b = this.data[this.bytePosition++];
	   		int bitPosition = this.bitPosition;
	   		// Each whole byte joins the current byte's unread low bits, shifted up, with the next
	   		// byte's high bits. With bitPosition 0 the second part shifts by 8 and adds nothing.
	   		outputBytes[i2] = (byte) (b << bitPosition);
	   		outputBytes[i2] = (byte) ( (this.data[this.bytePosition] & 0xFF) >> 8 - this.bitPosition | outputBytes[i2]);
	   	}
   		numBytes &= 7;
   		if (numBytes == 0) return;
   		byte b = outputBytes[fullBytesCount];
   		// 255 >> n clears the top n bits of the output byte before the leftover bits are ORed in;
   		// n = 3 keeps mask 0x1F.
   		int i0 = 255 >> numBytes;
   		outputBytes[fullBytesCount] = (byte) (b & i0);
	   	int bitPosition = this.bitPosition;
   		// When the leftover bits cross into the next byte, bitPosition goes 8 below its old value
   		// so the += below lands inside the new byte. Example: bitPosition 6, 3 bits gives -2, then
   		// 1.
   		if (bitPosition + numBytes > 8)
   		{
   			byte b2 = outputBytes[fullBytesCount];
   			byte b3 = this.data[(this.bytePosition++)];
   			int i = bitPosition;
   			int myByte = b3 & 0xFF;
   			int i3 = myByte << i;
   			outputBytes[fullBytesCount] = (byte) (b2 | i3);
   			this.bitPosition = (bitPosition - 8);
   		}
   		int newBitPos = this.bitPosition += numBytes;
   		byte b4 = this.data[this.bytePosition];
   		int i6 = 255 & b4;
   		int i7 = 8 - newBitPos;
   		i6 = i6 >> i7;
   		i6 = i6 << 8 - numBytes;
   		byte i9 = (byte) i6;
   		outputBytes[fullBytesCount] = (byte) (i9 | outputBytes[fullBytesCount]);
   		if (newBitPos == 8)
   		{
   			this.bitPosition = 0;
   			int i10 = this.bytePosition;
   			this.bytePosition = i10 + 1;
   		}
   		assertValid();
   	}
    
   	public final void reset( int newLimit, byte[] newData )
   	{
   		this.data = newData;
   		bytePosition = 0;
   		bitPosition = 0;
   		limit = newLimit;
   	}
    
   	/**
   	 * position is an absolute bit index; 19 becomes byte 2, bit 3.
   	 */
   	public final void setPosition(int position)
   	{
   		int bytePos = position / 8;
   		this.bytePosition = bytePos;
   		position -= bytePos * 8;
   		this.bitPosition = position;
   		assertValid();
   	}
    
   	public final void skipBit()
   	{
   		int pos = bitPosition + 1;
   		bitPosition = pos;
   		if (pos == 8)
   		{
   			bitPosition = 0;
   			int pos2 = bytePosition + 1;
   			bytePosition = pos2;
   		}
   		assertValid();
   	}

   	/**
   	 * Whole bytes are added first, then the remaining bits carry into one more byte if needed.
   	 * Example: bitPosition 6, skip 11 moves 1 byte, then 6 + 3 = 9 carries again, leaving
   	 * bitPosition 1.
   	 */
   	public final void skipBits( int numBits )
   	{
   		int bytesPosition = bytePosition;
   		int numBytes = numBits / 8;
   		bytesPosition += numBytes;
   		bytePosition = bytesPosition;
   		numBits -= numBytes * 8;
   		int bitPosition = this.bitPosition + numBits;
   		this.bitPosition = bitPosition;
   		if (bitPosition > 7)
   		{
   			bytePosition = bytesPosition + 1;
   			bitPosition = bitPosition + -8;
   			this.bitPosition = bitPosition;
   		}
   		assertValid();
   	}
   }
