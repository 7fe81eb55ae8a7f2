/*
 * Peeks through a WAV stream's headers to build a WavFormat. It checks the RIFF id and WAVE form
 * type, skips chunks until the format chunk, validates that chunk's first 16 bytes and maps the
 * format type to an encoding. All reads use the peek position. A null result means the stream is
 * not RIFF/WAVE or the encoding is unsupported, while malformed values throw.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.WavUtil;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class WavHeaderReader {

    public static final class ChunkHeader {
        public final int id;
        public final long size;

        public ChunkHeader(long size, int id) {
            this.id = id;
            this.size = size;
        }

        /**
         * The id is read big-endian to match the four-character constants, while the size is read
         * little-endian and unsigned.
         */
        public static ChunkHeader readChunkHeader(ExtractorInput input, ParsableByteArray byteReader) throws IOException, InterruptedException {
            input.peekFully(byteReader.getData(), 0, 8, false);
            byteReader.setPosition(0);
            int id = byteReader.readInt();
            long size = byteReader.readLittleEndianUnsignedInt();
            return new ChunkHeader(size, id);
        }
    }

    public static WavFormat parseWavHeader(ExtractorInput input) throws IOException, InterruptedException {
        int chunkId;
        long chunkSize;
        ParsableByteArray byteReader = new ParsableByteArray(16);
        int firstId = ChunkHeader.readChunkHeader(input, byteReader).id;
        if (firstId != WavUtil.RIFF_FOURCC) {
            return null;
        }
        // After the 8-byte RIFF header, the next 4 bytes are the form type; peekFully continues
        // from the current peek position.
        input.peekFully(byteReader.getData(), 0, 4, false);
        byteReader.setPosition(0);
        if (byteReader.readInt() != WavUtil.WAVE_FOURCC) {
            return null;
        }
        // Skip chunks until the format chunk is found
        ChunkHeader readChunkHeader = ChunkHeader.readChunkHeader(input, byteReader);
        while (true) {
            chunkId = readChunkHeader.id;
            chunkSize = readChunkHeader.size;
            if (chunkId == WavUtil.FMT_FOURCC) {
                break;
            }
            input.advancePeekPosition((int) chunkSize, false);
            readChunkHeader = ChunkHeader.readChunkHeader(input, byteReader);
        }
        Assertions.checkArgument(chunkSize >= 16);
        input.peekFully(byteReader.getData(), 0, 16, false);
        byteReader.setPosition(0);
        int formatType = byteReader.readLittleEndianUnsignedShort();
        int channels = byteReader.readLittleEndianUnsignedShort();
        int sampleRate = byteReader.readLittleEndianInt();
        if (sampleRate < 0) {
            throw new IllegalStateException(StringUtil.appendNumber(sampleRate, "Top bit not zero: "));
        }
        int byteRate = byteReader.readLittleEndianInt();
        if (byteRate < 0) {
            throw new IllegalStateException(StringUtil.appendNumber(byteRate, "Top bit not zero: "));
        }
        int blockAlign = byteReader.readLittleEndianUnsignedShort();
        int bitsPerSample = byteReader.readLittleEndianUnsignedShort();
        // Example: 2 channels at 16 bits give (2*16)/8 = 4 bytes per block, so any other
        // blockAlign is rejected.
        int expectedAlign = (channels * bitsPerSample) / 8;
        if (blockAlign != expectedAlign) {
            throw ParserException.createForMalformedContainer(MapBuilder.joinNumbers(expectedAlign, blockAlign, "Expected block alignment: ", "; got: "), null);
        }
        // Types 1 and 65534 use the PCM encoding for the bit depth, type 3 gives 4 only at 32
        // bits, and types 6 and 7 give fixed values. Anything else gives 0.
        int encoding = formatType != 1 ? formatType != 3 ? formatType != 65534 ? formatType != 6 ? formatType != 7 ? 0 : 268435456 : 536870912 : Util.getPcmEncoding(bitsPerSample) : bitsPerSample != 32 ? 0 : 4 : Util.getPcmEncoding(bitsPerSample);
        if (encoding == 0) {
            return null;
        }
        // Skips the part of the format chunk beyond the 16 bytes already read, for example 2 extra
        // bytes for an 18-byte chunk.
        input.advancePeekPosition(((int) chunkSize) - 16, false);
        return new WavFormat(channels, sampleRate, byteRate, blockAlign, bitsPerSample, encoding);
    }
}
