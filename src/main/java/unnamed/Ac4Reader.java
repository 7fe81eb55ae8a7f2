/*
 * Splits an AC-4 elementary stream from an MPEG transport stream into samples for one audio track,
 * with consume() running a three-state machine. The init state scans byte by byte for the two-byte
 * sync word. The frame-size state fills a 16-byte header, parses it with AacHeaderUtil and
 * publishes a Format when needed. The reading state copies the rest of the frame to the
 * TrackOutput and closes the sample with a timestamp. createTracks must run before consume, which
 * writes to trackOutput.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class Ac4Reader implements ElementaryStreamReader {
    private static final int HEADER_SIZE = 16;
    private static final int SYNC_STATE_FRAME_SIZE = 1;
    private static final int SYNC_STATE_INIT = 0;
    private static final int SYNC_STATE_READING_SAMPLE = 2;
    /**
     * Bit view over the same 16-byte array that syncData wraps, so header bytes copied into
     * syncData can be parsed without a second copy.
     */
    public final BitReader syncBuffer;
    public final ParsableByteArray syncData;
    public String trackId;
    public TrackOutput trackOutput;
    public long frameDurationUs;
    public int frameSize;
    public Format format;
    /**
     * True when the last byte read during the search was 172, so the next byte is tested as the
     * second sync byte.
     */
    public boolean awaitingSync;
    public final String language;
    public int state;
    /**
     * Bytes of the current frame handled so far, header included: 2 after the sync word, 16 once
     * the header is full, and frameSize when the sample ends, since the reading state continues
     * this count.
     */
    public int bytesInState;
    public long timestampUs;

    public Ac4Reader(String language) {
        byte[] header;
        syncBuffer = new BitReader(HEADER_SIZE, header = new byte[HEADER_SIZE]);
        syncData = new ParsableByteArray(header);
        state = SYNC_STATE_INIT;
        bytesInState = 0;
        awaitingSync = false;
        this.language = language;
    }

    @Override
    public final void createTracks(ExtractorOutput trackProvider, TsPayloadReader.TrackIdGenerator trackIdInfo) {
        trackIdInfo.generateNewId();
        trackId = trackIdInfo.getFormatId();
        trackOutput = trackProvider.track(trackIdInfo.getTrackId(), C.TRACK_TYPE_AUDIO);
    }

    @Override
    public final void packetFinished() {

    }

    @Override
    public final void packetStarted(long firstSampleTimestampUs, int flags) {
        timestampUs = firstSampleTimestampUs;
    }

    @Override
    public final void seek() {
        // Clearing awaitingSync keeps a 172 read before the seek from pairing with the first byte
        // after it.
        state = SYNC_STATE_INIT;
        bytesInState = 0;
        awaitingSync = false;
    }

    @Override
    public final void consume(ParsableByteArray data) {
        while (data.bytesLeft() > 0) {
            switch (state) {
                case SYNC_STATE_INIT:
                    // look for the 0xAC 0x40 / 0xAC 0x41 sync word
                    while (data.bytesLeft() > 0) {
                        if (!awaitingSync) {
                            awaitingSync = data.readUnsignedByte() == 172;
                            continue;
                        }
                        int syncByte = data.readUnsignedByte();
                        // Re-arming on 172 lets a run such as 172, 172, 64 still sync on its last
                        // two bytes.
                        awaitingSync = syncByte == 172;
                        if (syncByte != 64 && syncByte != 65) {
                            continue;
                        }
                        state = SYNC_STATE_FRAME_SIZE;
                        byte[] header = syncData.getData();
                        // -84 is 172 as a signed byte; the sync word is written back because it
                        // begins both the parsed header and the sample data.
                        header[0] = -84;
                        header[1] = (byte) (syncByte == 65 ? 65 : 64);
                        bytesInState = 2;
                        break;
                    }
                    break;

                case SYNC_STATE_FRAME_SIZE:
                    byte[] header = syncData.getData();
                    // The header may span packets, so only what is both available and still
                    // missing is copied, and parsing waits until all 16 bytes are in.
                    int r = Math.min(data.bytesLeft(), HEADER_SIZE - bytesInState);
                    data.readBytes(header, bytesInState, r);
                    bytesInState += r;
                    if (bytesInState == HEADER_SIZE) {
                        syncBuffer.setPosition(0);
                        AacHeaderUtil.FrameHeader frameHeader = AacHeaderUtil.parseHeader(syncBuffer);

                        if (format == null || 2 != format.channelCount || frameHeader.sampleRate != format.sampleRate || !"audio/ac4".equals(format.sampleMimeType)) {
                            format = new Format.Builder().setId(trackId).setSampleMimeType("audio/ac4").setChannelCount(2)
                                    .setSampleRate(frameHeader.sampleRate).setLanguage(language).build();
                            trackOutput.format(format);
                        }
                        frameSize = frameHeader.frameLength;
                        // Example: 1920 samples at 48000 Hz give 1920 * 1000000 / 48000 = 40000
                        // us; the long constant keeps the product out of int range.
                        frameDurationUs = (frameHeader.sampleCount * 1_000_000L) / format.sampleRate;
                        syncData.setPosition(0);
                        trackOutput.sampleData(syncData, HEADER_SIZE);
                        state = SYNC_STATE_READING_SAMPLE;
                    }
                    break;


                case SYNC_STATE_READING_SAMPLE:
                    int r1 = Math.min(data.bytesLeft(), frameSize - bytesInState);
                    trackOutput.sampleData(data, r1);
                    bytesInState += r1;
                    if (bytesInState == frameSize) {
                        trackOutput.sampleMetadata(timestampUs, C.BUFFER_FLAG_KEY_FRAME, frameSize, 0, null);
                        timestampUs += frameDurationUs;
                        state = SYNC_STATE_INIT;
                    }
                    break;
            }
        }
    }

}
