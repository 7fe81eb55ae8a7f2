/*
 * Splits an FLV stream into tags and passes audio, video and script payloads to per-type readers
 * and to the extractor output. init must set the output before read. sniff only peeks at the file
 * header. read runs a state machine (1 file header, 2 skip bytes, 3 tag header, 4 tag body) that
 * returns 0 after each tag body it reads and -1 when input ends at a header boundary. Fields such
 * as tagType, tagDataSize and timestampUs carry one tag's header from state 3 into state 4. seek
 * returns the machine to state 1 and drops the timestamp offset.
 */
package unnamed;

import java.io.IOException;

public final class FlvExtractor implements Extractor {
    /**
     * This is the three-character signature as a 24-bit code, matched against the first three
     * bytes in sniff.
     */
    public static final int flvTag = MediaUtil.stringToIntCode("FLV");
    public final ByteReader headerBuffer;
    public com.google.android.exoplayer2.extractor.flv.a audioReader;
    public final ByteReader scratch;
    public boolean seekMapSent;
    public final ScriptTagReader metadataReader;
    public boolean hasOutputFormat;
    public final ByteReader tagDataBuffer;
    public ExtractorOutput extractorOutput;
    public final ByteReader tagHeaderBuffer;
    public long timestampOffsetUs;
    public int state;
    public com.google.android.exoplayer2.extractor.flv.b videoReader;
    public int bytesToSkip;
    public int tagDataSize;
    public int tagType;
    public long timestampUs;

    public FlvExtractor() {
        // Fixed sizes: 4 bytes of scratch, the 9-byte file header, and the 11-byte tag header. Tag
        // bodies go into tagDataBuffer, which grows on demand.
        this.scratch = new ByteReader(4);
        this.headerBuffer = new ByteReader(9);
        this.tagHeaderBuffer = new ByteReader(11);
        this.tagDataBuffer = new ByteReader();
        // The script reader writes to a track that discards output. It is kept only to learn the
        // stream duration.
        ScriptTagReader scriptTagReader = new ScriptTagReader(new NullTrackOutput());
        // -9223372036854775807L marks an unset time
        scriptTagReader.durationUs = -9223372036854775807L;
        this.metadataReader = scriptTagReader;
        this.state = 1;
    }

    public final ByteReader readTagData(ExtractorInput input) throws IOException, InterruptedException {
        int length = this.tagDataSize;
        ByteReader tagDataBuffer = this.tagDataBuffer;
        byte[] data = (byte[]) tagDataBuffer.data;
        // The buffer grows to the larger of double its size and the tag size. For example, a
        // 100-byte buffer and a 150-byte tag give 200 bytes. The buffer never shrinks.
        if (length > data.length) {
            tagDataBuffer.reset(0, new byte[Math.max(data.length * 2, length)]);
        } else {
            tagDataBuffer.setPosition(0);
        }
        // The limit stops readers from seeing stale bytes from an earlier, longer tag.
        tagDataBuffer.setLimit(this.tagDataSize);
        input.readFully((byte[]) tagDataBuffer.data, 0, this.tagDataSize, false);
        return tagDataBuffer;
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException, InterruptedException {
        ByteReader scratch = this.scratch;
        // Each peekFully advances the peek position, so successive peeks read consecutive header
        // bytes.
        extractorInput.peekFully((byte[]) scratch.data, 0, 3, false);
        scratch.setPosition(0);
        if (scratch.readUnsignedInt24() != flvTag) {
            return false;
        }
        extractorInput.peekFully((byte[]) scratch.data, 0, 2, false);
        scratch.setPosition(0);
        // The mask is below 256, so only the flags byte is checked. Any set bit other than audio
        // (4) and video (1) rejects the file.
        if ((scratch.readUnsignedShort() & 250) != 0) {
            return false;
        }
        extractorInput.peekFully((byte[]) scratch.data, 0, 4, false);
        scratch.setPosition(0);
        int headerSize = scratch.readInt();
        // The peek position is rewound and then moved by the header size. This lands on the first
        // previous-tag-size field, which must be 0.
        extractorInput.peekPosition = 0;
        extractorInput.advancePeekPosition(headerSize, false);
        extractorInput.peekFully((byte[]) scratch.data, 0, 4, false);
        scratch.setPosition(0);
        return scratch.readInt() == 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.state = 1;
        this.hasOutputFormat = false;
        this.bytesToSkip = 0;
    }

    @Override
    public final int read(ExtractorInput input, LongValueHolder output) throws IOException, InterruptedException {
        while (true) {
            int currentState = this.state;
            if (currentState == 1) {
                ByteReader headerBuffer = this.headerBuffer;
                // With end of input allowed, a stream that ends exactly here returns false, and
                // read reports -1.
                if (!input.readFully((byte[]) headerBuffer.data, 0, 9, true)) {
                    return -1;
                }
                headerBuffer.setPosition(0);
                // Skips the signature and version to reach the flags byte.
                headerBuffer.skipBytes(4);
                int flags = headerBuffer.readUnsignedByte();
                boolean hasAudio = (flags & 4) != 0;
                boolean hasVideo = (flags & 1) != 0;
                if (hasAudio && this.audioReader == null) {
                    // Track ids 8 and 9 match the audio and video tag types checked in state 4.
                    this.audioReader = new com.google.android.exoplayer2.extractor.flv.a(this.extractorOutput.track(8, 1));
                }
                if (hasVideo && this.videoReader == null) {
                    this.videoReader = new com.google.android.exoplayer2.extractor.flv.b(this.extractorOutput.track(9, 2));
                }
                this.extractorOutput.endTracks();
                // The data offset counts the 9 header bytes already read, and the 4-byte
                // previous-tag-size follows it. An offset of 9 therefore gives 4 bytes to skip.
                this.bytesToSkip = headerBuffer.readInt() - 5;
                this.state = 2;
            } else if (currentState == 2) {
                // State 2 is used both after the file header and after every tag, skipping the
                // trailing 4-byte size field.
                input.skipFully(this.bytesToSkip);
                this.bytesToSkip = 0;
                this.state = 3;
            } else if (currentState == 3) {
                ByteReader tagHeaderBuffer = this.tagHeaderBuffer;
                if (!input.readFully((byte[]) tagHeaderBuffer.data, 0, 11, true)) {
                    return -1;
                }
                tagHeaderBuffer.setPosition(0);
                this.tagType = tagHeaderBuffer.readUnsignedByte();
                this.tagDataSize = tagHeaderBuffer.readUnsignedInt24();
                this.timestampUs = tagHeaderBuffer.readUnsignedInt24();
                // The 24-bit timestamp is widened by an extended byte that becomes its top 8 bits,
                // then converted from milliseconds to microseconds. For example, 3000 ms becomes
                // 3,000,000.
                this.timestampUs = (tagHeaderBuffer.readUnsignedByte() << 24 | this.timestampUs) * 1000L;
                // Skips the 3-byte stream id that ends the tag header.
                tagHeaderBuffer.skipBytes(3);
                this.state = 4;
            } else if (currentState == 4) {
                long timestamp;
                // Before any sample is consumed, the timestamp is 0 when no duration is known, and
                // the raw timestamp otherwise.
                if (this.hasOutputFormat) {
                    timestamp = this.timestampOffsetUs + this.timestampUs;
                } else if (this.metadataReader.durationUs == -9223372036854775807L) {
                    timestamp = 0L;
                } else {
                    timestamp = this.timestampUs;
                }
                boolean consumed;
                boolean readData;
                if (this.tagType == 8 && this.audioReader != null) {
                    if (!this.seekMapSent) {
                        // The first audio or video tag seen before any script duration sends a
                        // seek map with an unset duration.
                        this.extractorOutput.seekMap(new SeekMap.ConstantSeekMap(-9223372036854775807L));
                        this.seekMapSent = true;
                    }
                    com.google.android.exoplayer2.extractor.flv.a audio = this.audioReader;
                    ByteReader tagData = readTagData(input);
                    audio.a(tagData);
                    consumed = audio.b(tagData, timestamp);
                    readData = true;
                } else if (this.tagType == 9 && this.videoReader != null) {
                    if (!this.seekMapSent) {
                        this.extractorOutput.seekMap(new SeekMap.ConstantSeekMap(-9223372036854775807L));
                        this.seekMapSent = true;
                    }
                    com.google.android.exoplayer2.extractor.flv.b video = this.videoReader;
                    ByteReader tagData = readTagData(input);
                    // b is called only when a returns true.
                    consumed = video.a(tagData) && video.b(tagData, timestamp);
                    readData = true;
                } else if (this.tagType != 18 || this.seekMapSent) {
                    input.skipFully(this.tagDataSize);
                    consumed = false;
                    readData = false;
                } else {
                    ByteReader tagData = readTagData(input);
                    this.metadataReader.consume(tagData, timestamp);
                    long durationUs = this.metadataReader.durationUs;
                    if (durationUs != -9223372036854775807L) {
                        this.extractorOutput.seekMap(new SeekMap.ConstantSeekMap(durationUs));
                        this.seekMapSent = true;
                    }
                    consumed = false;
                    readData = true;
                }
                if (!this.hasOutputFormat && consumed) {
                    this.hasOutputFormat = true;
                    // Without a known duration, the first consumed timestamp becomes a negative
                    // offset. For example, a first tag at 3,000,000 µs gives an offset of
                    // -3,000,000, so a later tag at 3,040,000 µs maps to 40,000.
                    this.timestampOffsetUs = this.metadataReader.durationUs == -9223372036854775807L ? -this.timestampUs : 0L;
                }
                this.bytesToSkip = 4;
                this.state = 2;
                if (readData) {
                    return 0;
                }
            } else {
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
    }
}
