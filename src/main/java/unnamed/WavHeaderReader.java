package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

public final class WavHeaderReader {

    public static final class ChunkHeader {
        public final int id;
        public final long size;

        public ChunkHeader(long size, int id) {
            this.id = id;
            this.size = size;
        }

        public static ChunkHeader readChunkHeader(PeekableInput input, ByteReader byteReader) throws IOException, InterruptedException {
            input.peek((byte[]) byteReader.data, 0, 8, false);
            byteReader.setPosition(0);
            int id = byteReader.readInt();
            long size = byteReader.readLittleEndianUnsignedInt();
            return new ChunkHeader(size, id);
        }
    }

    public static WavFormat parseWavHeader(PeekableInput input) throws IOException, InterruptedException {
        int chunkId;
        long chunkSize;
        ByteReader byteReader = new ByteReader(16);
        int firstId = ChunkHeader.readChunkHeader(input, byteReader).id;
        if (firstId != WavConstants.riffTag) {
            return null;
        }
        input.peek((byte[]) byteReader.data, 0, 4, false);
        byteReader.setPosition(0);
        if (byteReader.readInt() != WavConstants.waveTag) {
            return null;
        }
        // Skip chunks until the format chunk is found
        ChunkHeader readChunkHeader = ChunkHeader.readChunkHeader(input, byteReader);
        while (true) {
            chunkId = readChunkHeader.id;
            chunkSize = readChunkHeader.size;
            if (chunkId == WavConstants.fmtTag) {
                break;
            }
            input.skipPeek((int) chunkSize, false);
            readChunkHeader = ChunkHeader.readChunkHeader(input, byteReader);
        }
        Assertions.checkArgument(chunkSize >= 16);
        input.peek((byte[]) byteReader.data, 0, 16, false);
        byteReader.setPosition(0);
        int formatType = byteReader.readLittleEndianUnsignedShort();
        int channels = byteReader.readLittleEndianUnsignedShort();
        int sampleRate = byteReader.readLittleEndianInt();
        if (sampleRate < 0) {
            throw new IllegalStateException(StringUtil.joinNumber(sampleRate, "Top bit not zero: "));
        }
        int byteRate = byteReader.readLittleEndianInt();
        if (byteRate < 0) {
            throw new IllegalStateException(StringUtil.joinNumber(byteRate, "Top bit not zero: "));
        }
        int blockAlign = byteReader.readLittleEndianUnsignedShort();
        int bitsPerSample = byteReader.readLittleEndianUnsignedShort();
        int expectedAlign = (channels * bitsPerSample) / 8;
        if (blockAlign != expectedAlign) {
            throw new ParserException(MapBuilder.joinNumbers(expectedAlign, blockAlign, "Expected block alignment: ", "; got: "));
        }
        int encoding = formatType != 1 ? formatType != 3 ? formatType != 65534 ? formatType != 6 ? formatType != 7 ? 0 : 268435456 : 536870912 : Util.getPcmEncoding(bitsPerSample) : bitsPerSample != 32 ? 0 : 4 : Util.getPcmEncoding(bitsPerSample);
        if (encoding == 0) {
            return null;
        }
        input.skipPeek(((int) chunkSize) - 16, false);
        return new WavFormat(channels, sampleRate, byteRate, blockAlign, bitsPerSample, encoding);
    }
}
