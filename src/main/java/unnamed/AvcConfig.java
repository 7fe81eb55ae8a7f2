/*
 * Parses an H.264 decoder configuration record into its SPS and PPS units, the size of the NAL
 * length field, and the picture width, height and pixel aspect ratio read from the first SPS.
 * parse reads the record in order from the reader's current position. Each unit is copied with a
 * 4-byte start code in front, and the result list holds all SPS units first, then all PPS units.
 */
package unnamed;

import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.List;

public final class AvcConfig {
    public final int width;
    public final float pixelWidthHeightRatio;
    public final int nalUnitLengthFieldLength;
    public final List initializationData;
    public final int height;

    public AvcConfig(ArrayList initializationData, int nalUnitLengthFieldLength, int width, int height, float pixelWidthHeightRatio) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    public static AvcConfig parse(ParsableByteArray byteReader) throws ParserException {
        try {
            // Skips the version, profile, profile-compatibility and level bytes that open an AVC
            // decoder configuration record.
            byteReader.skipBytes(4);
            // The low two bits store the length-field size minus one, so 0 to 3 map to 1 to 4
            // bytes. For example, 0xFF gives 4.
            int nalUnitLength = (byteReader.readUnsignedByte() & 3) + 1;
            // A 3-byte length field is rejected with the IllegalStateException below, which the
            // catch does not convert into a ParserException.
            if (nalUnitLength != 3) {
                ArrayList nalUnits = new ArrayList();
                // Only the low five bits carry the SPS count. The upper bits are not used.
                int spsCount = byteReader.readUnsignedByte() & 31;
                byte[] startCode = NalUnitUtil.NAL_START_CODE;
                // Each NAL unit is stored with the start code prepended
                for (int i = 0; i < spsCount; i++) {
                    // Each unit is stored as a 16-bit length followed by its bytes. The loop saves
                    // the offset, skips past the bytes, and then copies them from the backing
                    // array. For example, a length of 20 gives a 24-byte array.
                    int length = byteReader.readUnsignedShort();
                    int offset = byteReader.getPosition();
                    byteReader.skipBytes(length);
                    byte[] data = (byte[]) byteReader.getData();
                    byte[] nalUnit = new byte[length + 4];
                    System.arraycopy(startCode, 0, nalUnit, 0, 4);
                    System.arraycopy(data, offset, nalUnit, 4, length);
                    nalUnits.add(nalUnit);
                }
                // The PPS count uses the whole byte, unlike the 5-bit SPS count.
                int ppsCount = byteReader.readUnsignedByte();
                for (int i = 0; i < ppsCount; i++) {
                    int length = byteReader.readUnsignedShort();
                    int offset = byteReader.getPosition();
                    byteReader.skipBytes(length);
                    byte[] data = (byte[]) byteReader.getData();
                    byte[] nalUnit = new byte[length + 4];
                    System.arraycopy(startCode, 0, nalUnit, 0, 4);
                    System.arraycopy(data, offset, nalUnit, 4, length);
                    nalUnits.add(nalUnit);
                }
                int parsedWidth = -1;
                int parsedHeight = -1;
                float ratio = 1.0f;
                // With no SPS, the width and height stay at -1 and the aspect ratio stays at 1.
                if (spsCount > 0) {
                    byte[] sps = (byte[]) nalUnits.get(0);
                    NalUnitUtil.SpsData spsData = NalUnitUtil.parseSpsNalUnit((byte[]) nalUnits.get(0), nalUnitLength, sps.length);
                    parsedWidth = spsData.width;
                    parsedHeight = spsData.height;
                    ratio = spsData.pixelWidthHeightRatio;
                }
                return new AvcConfig(nalUnits, nalUnitLength, parsedWidth, parsedHeight, ratio);
            }
            throw new IllegalStateException();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.createForMalformedContainer("Error parsing AVC config", e);
        }
    }
}
