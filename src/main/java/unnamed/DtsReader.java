/*
 * Splits a DTS audio elementary stream into one sample per frame for a single ExoPlayer audio
 * track. consume runs a three-state machine that keeps its place across calls, so a frame may
 * arrive over any number of chunks. State 0 scans for a sync value, state 1 gathers an 18-byte
 * header and state 2 copies the rest of the frame. The first header also yields the track Format.
 * createTracks must run before consume so that output exists; packetStarted sets the running
 * timestamp and seek drops any partial frame.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Arrays;

public final class DtsReader implements ElementaryStreamReader {
    public String formatId;
    public final String language;
    public TrackOutput output;
    public Format format;
    public int state;
    /**
     * Bytes of the current frame seen so far, header included; state 2 keeps counting from 18 up
     * to sampleSize.
     */
    public int headerBytesRead;
    public final ParsableByteArray headerBuffer = new ParsableByteArray(new byte[18]);
    public int syncRegister;
    public long sampleDurationUs;
    /**
     * The whole frame length in bytes, header included.
     */
    public int sampleSize;
    /**
     * Timestamp given to the next completed frame; each frame then adds sampleDurationUs.
     */
    public long timeUs;

    public DtsReader(String str) {
        this.state = 0;
        this.language = str;
    }

    @Override
    public final void consume(ParsableByteArray data) {
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case 0:
                    // Look for one of the DTS sync words
                    while (data.bytesLeft() > 0) {
                        // Shifting left by 8 drops the oldest byte, so the register holds the last
                        // four bytes read.
                        this.syncRegister = (this.syncRegister << 8) | data.readUnsignedByte();
                        if (this.syncRegister != 2147385345 && this.syncRegister != -25230976 && this.syncRegister != 536864768 && this.syncRegister != -14745368) {
                            continue;
                        }
                        byte[] syncBytes = this.headerBuffer.getData();
                        int sync = this.syncRegister;
                        // The matched value goes into the header most significant byte first, so
                        // the first four bytes read as they appeared in the stream.
                        syncBytes[0] = (byte) ((sync >> 24) & 255);
                        syncBytes[1] = (byte) ((sync >> 16) & 255);
                        syncBytes[2] = (byte) ((sync >> 8) & 255);
                        syncBytes[3] = (byte) (sync & 255);
                        this.headerBytesRead = 4;
                        // Clearing the register stops bytes of this match from matching again in a
                        // later search.
                        this.syncRegister = 0;
                        this.state = 1;
                        break;
                    }
                    break;
                case 1:
                    byte[] buffer = this.headerBuffer.getData();
                    // Reads only what is missing from the 18-byte header; a short chunk leaves
                    // state 1 in place for the next call.
                    int bytesToRead = Math.min(data.bytesLeft(), 18 - this.headerBytesRead);
                    data.readBytes(buffer, this.headerBytesRead, bytesToRead);
                    this.headerBytesRead += bytesToRead;
                    if (this.headerBytesRead != 18) {
                        break;
                    } else {
                        byte[] header = this.headerBuffer.getData();
                        // Only the first header sets the format; later frames reuse it.
                        if (this.format == null) {
                            String id = this.formatId;
                            BitReader parsableBitArray;
                            if (header[0] == Byte.MAX_VALUE) {
                                parsableBitArray = new BitReader(header.length, header);
                            } else {
                                // The copy is changed in place, so the header bytes sent to output
                                // stay as received.
                                byte[] frame = Arrays.copyOf(header, header.length);
                                // Little-endian frames: swap the bytes of every 16-bit word
                                if (frame[0] == -2 || frame[0] == -1) {
                                    // The length - 1 bound keeps index + 1 inside the array.
                                    for (int index = 0; index < frame.length - 1; index += 2) {
                                        byte tmp = frame[index];
                                        frame[index] = frame[index + 1];
                                        frame[index + 1] = tmp;
                                    }
                                }
                                parsableBitArray = new BitReader(frame.length, frame);
                                if (frame[0] == 31) {
                                    // 14-bit frames: pack the low 14 bits of every 16-bit word contiguously
                                    BitReader parsableBitArray3 = new BitReader(frame.length, frame);
                                    // Reading advances 16 bits per word and writing advances 14,
                                    // so the writer never passes the reader; the 9 words of 18
                                    // bytes give 126 packed bits.
                                    while (parsableBitArray3.bitsLeft() >= 16) {
                                        parsableBitArray3.skipBits(2);
                                        int value = parsableBitArray3.readBits(14) & 16383;
                                        int bitsHere = Math.min(8 - parsableBitArray.bitPosition, 14);
                                        int bitOffset = parsableBitArray.bitPosition;
                                        int shift = 8 - bitOffset - bitsHere;
                                        byte[] target = parsableBitArray.data;
                                        int byteOffset = parsableBitArray.bytePosition;
                                        // The mask keeps the bits before bitOffset and after the
                                        // span being written. With bitOffset 3, bitsHere is 5 and
                                        // shift is 0; the low byte of 65280 >> 3 = 8160 keeps the
                                        // top three bits, the top 5 of the 14 bits go in, and
                                        // remainingBits is 9.
                                        byte masked = target[byteOffset] &= 65280 >> bitOffset | (1 << shift) - 1;
                                        int remainingBits = 14 - bitsHere;
                                        target[byteOffset] = (byte) (masked | value >>> remainingBits << shift);
                                        int pos = byteOffset + 1;
                                        // Continuing that example, one full byte takes the next 8
                                        // bits and remainingBits drops to 1, which is written at
                                        // the top of the following byte below.
                                        while (remainingBits > 8) {
                                            parsableBitArray.data[pos] = (byte) (value >>> remainingBits - 8);
                                            remainingBits -= 8;
                                            pos++;
                                        }
                                        int lowShift = 8 - remainingBits;
                                        byte[] tail = parsableBitArray.data;
                                        tail[pos] = (byte) ((value & (1 << remainingBits) - 1) << lowShift | (tail[pos] &= (1 << lowShift) - 1));
                                        parsableBitArray.skipBits(14);
                                        parsableBitArray.assertValid();
                                    }
                                }
                                // Rewinds to bit 0 so that parsing reads the swapped or repacked
                                // frame.
                                parsableBitArray.reset(frame.length, frame);
                            }
                            // After 60 bits come a 6-bit channel index, a 4-bit sample-rate index
                            // and a 5-bit bitrate index.
                            parsableBitArray.skipBits(60);
                            int channelCount = DtsTables.channelCounts[parsableBitArray.readBits(6)];
                            int sampleRate = DtsTables.sampleRates[parsableBitArray.readBits(4)];
                            int rateIndex = parsableBitArray.readBits(5);
                            // Indexes 29 and up give -1, ExoPlayer's no-value; otherwise the table
                            // entry is halved, so an entry of 64 gives 32000 bits per second.
                            int bitrate = rateIndex >= 29 ? -1 : (DtsTables.bitratesTwiceKbps[rateIndex] * 1000) / 2;
                            parsableBitArray.skipBits(10);
                            // Ten more bits are skipped; a nonzero 2-bit field after them adds one
                            // channel.
                            this.format = new Format.Builder().setId(id).setSampleMimeType("audio/vnd.dts").setAverageBitrate(bitrate)
                                    .setChannelCount(channelCount + (parsableBitArray.readBits(2) > 0 ? 1 : 0)).setSampleRate(sampleRate).setLanguage(this.language).build();
                            this.output.format(this.format);
                        }
                        // The frame size sits at different bit positions for each first byte, and
                        // the field holds the size minus one. For the -1 and 31 forms it is scaled
                        // by 16 / 14, so 14000 becomes 16000.
                        boolean scaled = true;
                        if (header[0] != -2) {
                            if (header[0] != -1) {
                                if (header[0] != 31) {
                                    this.sampleSize = (((header[5] & 3) << 12) | ((header[6] & 255) << 4) | ((header[7] & 240) >> 4)) + 1;
                                    scaled = false;
                                } else {
                                    this.sampleSize = (((header[6] & 3) << 12) | ((header[7] & 255) << 4) | ((header[8] & 60) >> 2)) + 1;
                                }
                            } else {
                                this.sampleSize = (((header[6] & 255) << 4) | ((header[7] & 3) << 12) | ((header[9] & 60) >> 2)) + 1;
                            }
                        } else {
                            this.sampleSize = (((header[4] & 3) << 12) | ((header[7] & 255) << 4) | ((header[6] & 240) >> 4)) + 1;
                            scaled = false;
                        }
                        if (scaled) {
                            this.sampleSize = (this.sampleSize * 16) / 14;
                        }
                        int blocks;
                        if (header[0] != -2) {
                            if (header[0] != -1) {
                                if (header[0] != 31) {
                                    blocks = ((header[4] & 1) << 6) | ((header[5] & 252) >> 2);
                                } else {
                                    blocks = ((header[5] & 7) << 4) | ((header[6] & 60) >> 2);
                                }
                            } else {
                                blocks = ((header[4] & 7) << 4) | ((header[7] & 60) >> 2);
                            }
                        } else {
                            blocks = ((header[5] & 1) << 6) | ((header[4] & 252) >> 2);
                        }
                        // The frame holds blocks + 1 blocks of 32 samples: blocks 15 at 48000 Hz
                        // gives 512 * 1000000 / 48000 = 10666 microseconds, with the fraction
                        // dropped.
                        this.sampleDurationUs = (int) (((blocks + 1) * 32 * 1000000L) / this.format.sampleRate);
                        // Rewinding sends all 18 buffered header bytes, as received, ahead of the
                        // frame body.
                        headerBuffer.setPosition(0);
                        output.sampleData(headerBuffer, 18);
                        this.state = 2;
                        break;
                    }
                case 2:
                    // headerBytesRead continues from 18, so this copies only what the frame still
                    // needs.
                    int bytesToWrite = Math.min(data.bytesLeft(), this.sampleSize - this.headerBytesRead);
                    output.sampleData(data, bytesToWrite);
                    this.headerBytesRead += bytesToWrite;
                    if (this.headerBytesRead != this.sampleSize) {
                        break;
                    } else {
                        // Every frame gets flag 1, ExoPlayer's key-frame flag, with the whole
                        // sampleSize and offset 0.
                        this.output.sampleMetadata(this.timeUs, 1, this.sampleSize, 0, null);
                        this.timeUs += this.sampleDurationUs;
                        // headerBytesRead is reset when the next sync is found.
                        this.state = 0;
                        break;
                    }
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public final void seek() {
        // Any partial frame is dropped. The format stays, so the next header is not parsed for it
        // again.
        this.state = 0;
        this.headerBytesRead = 0;
        this.syncRegister = 0;
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void packetStarted(long timeUs, int flags) {
        // Frames completed after this call are timed from here.
        this.timeUs = timeUs;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator trackIdInfo) {
        // generateNewId has to run before the id getters are called.
        trackIdInfo.generateNewId();
        this.formatId = trackIdInfo.getFormatId();
        this.output = extractorOutput.track(trackIdInfo.getTrackId(), C.TRACK_TYPE_AUDIO);
    }
}
