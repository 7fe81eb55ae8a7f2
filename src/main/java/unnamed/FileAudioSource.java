/*
 * Reads a whole audio file into a queue of chunks and hands them out through the AudioRecorder
 * interface. The constructor fixes the format to PCM_16_16K. canRecordFormat opens the stream on
 * first use and reads until end of file or an error, queuing one chunk per read. It then closes
 * the stream and signals new audio and that the source has closed. Consumers poll takeAudio until
 * it returns null, and isActive stays true while reading is unfinished or chunks remain queued.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;

public final class FileAudioSource extends AudioRecorder {

    public final AudioType format;
    public final String filePath;
    public final boolean bigEndian;
    public final AssetOrFileSource fileResolver;
    public boolean done;
    public InputStream inputStream = null;
    public Mp3HeaderParser mp3Parser;
    /**
     * Filled only by canRecordFormat and drained only by takeAudio; it has no capacity limit, so a
     * whole file can sit in memory.
     */
    public final LinkedBlockingQueue chunkQueue;

    public FileAudioSource(final String filePath, final AssetFileSource fis) {
        super(AudioType.PCM_16_16K);
        this.format = AudioType.PCM_16_16K;
        this.filePath = filePath;
        // Always true, so PCM decoding always takes the first byte-order branch.
        this.bigEndian = true;
        this.fileResolver = fis;
        this.chunkQueue = new LinkedBlockingQueue();
        this.done = false;
    }

    /**
     * done is set even when there is no stream or closing fails. After that canRecordFormat reads
     * nothing more.
     */
    public final void closeStream() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (final IOException ex) {
                // Ignore
            }
        }
        done = true;
    }

    @Override
    public final AudioType getAudioType() {
        return format;
    }

    @Override
    public final boolean isActive() {
        // Example: after the file is fully read, done is true but three queued chunks keep this
        // true until takeAudio has removed all three.
        return !done || chunkQueue.size() > 0;
    }

    @Override
    public final int getPendingCount() {
        return chunkQueue.size();
    }

    @Override
    public final boolean isFormatSupported(final AudioType formatTag) {
        return true;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void dispatchIfReady(
        final AudioSourceListener listener
    ) {
        // The listener is notified only when at least one chunk is waiting.
        if (getPendingCount() != 0) {
            listener.onAudioReady(this);
        }
    }

    @Override
    public final AudioChunk takeAudio() {
        // Returns null rather than blocking when the queue is empty.
        return chunkQueue.size() > 0
            ? ((AudioChunk2) chunkQueue.remove()) : null;
    }

    @Override
    public final boolean canRecordFormat(final AudioType formatTag) {
        // Posted before the stream is opened, so the event goes out even when opening fails.
        MainThreadExecutor.post(new RecordingStartedEvent(this));
        if (inputStream == null) {
            try {
                final String fileName = filePath;
                if (fileName == null) {
                    ErrorLog.log(
                        this,
                        "prepareAudioChunks() FileInputStream has not been created!!!"
                    );
                } else {
                    final File f = new File(fileName);
                    // A relative path with a resolver is opened through the resolver; an absolute
                    // path, or no resolver, uses FileInputStream. If opening fails, inputStream
                    // stays null, nothing is read, but the method still signals and returns true.
                    if (!f.isAbsolute() && (fileResolver != null)) {
                        inputStream = fileResolver.openInputStream(fileName);
                    } else {
                        inputStream = new FileInputStream(new File(fileName));
                    }
                }
            } catch (final FileNotFoundException fnf) {
                ErrorLog.log(
                    this,
                    "prepareAudioChunks() FileNotFoundException!!!"
                );
            }
        }
        if (inputStream != null && !done) {
            // Both default to 400; the branches below replace the buffer size per encoding, and
            // timeStep changes only for encoding 25.
            int buffSize = 400;
            int timeStep = 400;
            final int encoding = format.encoding;
            // For encoding 1 the size comes from a fixed table of six sample rates. Any other rate
            // yields -1, so no buffer is allocated below.
            if (encoding == 1) {
                final int rate = format.frequency;
                if (rate == 8000) {
                    buffSize = 6400;
                } else if (rate == 11025) {
                    buffSize = 8820;
                } else if (rate == 16000) {
                    buffSize = 12800;
                } else if (rate == 22050) {
                    buffSize = 17640;
                } else if (rate == 44100) {
                    buffSize = 35280;
                } else if (rate == 48000) {
                    buffSize = 38400;
                } else {
                    buffSize = -1;
                }
            } else if (encoding == 4) {
                buffSize = 3200;
            } else if (encoding == 5) {
                buffSize = 650;
            } else if (encoding == 6) {
                buffSize = 260;
            } else if (encoding == 7) {
                buffSize = 280;
            } else if (encoding == 8) {
                buffSize = 320;
            } else if (encoding == 9) {
                buffSize = 360;
            } else if (encoding == 10) {
                buffSize = 400;
            } else if (encoding == 11) {
                buffSize = 420;
            } else if (encoding == 12) {
                buffSize = 540;
            } else if (encoding == 13) {
                buffSize = 640;
            } else if (encoding == 25) {
                // The MP3 parser is built once per source and checks for an ID3 tag at the start
                // of the stream. Frame length then decides the buffer size, and timeStep becomes
                // 0.
                if (mp3Parser == null) {
                    final Mp3HeaderParser parser = new Mp3HeaderParser();
                    parser.inputStream = null;
                    parser.id3Tag = new byte[]{73, 68, 51};
                    Preconditions.checkArgument("FileInputStream", "not null", inputStream != null);
                    parser.inputStream = inputStream;
                    mp3Parser = parser;
                    parser.checkId3Tag();
                }
                buffSize = mp3Parser.readFrameLength();
                timeStep = 0;
            } else {
                buffSize = -1;
            }
            byte[] buffer = buffSize > 0 ? new byte[buffSize] : null;
            boolean allDone = false;
            int bytesRead = 0;
            int loopCnt = 0;
            readLoop:
            while (!allDone) {
                // Encodings 2 and 3 read their block length before each block and allocate a fresh
                // buffer sized to it.
                if (format.encoding == 2 || format.encoding == 3) {
                    // Each block is preceded by its length, 7 bits per byte, high bit set while more bytes follow
                    final byte[] buf = new byte[1];
                    int len = 0;
                    byte b;
                    do {
                        int bitsRead;
                        try {
                            bitsRead = inputStream.read(buf);
                        } catch (final IOException ex) {
                            ErrorLog.log(
                                this,
                                "prepareAudioChunks() reading header _fis.read() threw " + ex + "!!!"
                            );
                            bitsRead = 0;
                        }
                        // A missing header byte, at end of file or after an I/O error mapped to 0,
                        // closes the stream and leaves the outer loop.
                        if (bitsRead != 1) {
                            Logger3.e(this, "allDone 1");
                            closeStream();
                            break readLoop;
                        }
                        b = buf[0];
                        // Example: header bytes 0x81 then 0x05 give len 1, continue because the
                        // high bit is set, then (1 << 7) | 5 = 133, so a 133-byte block follows.
                        len = (len << 7) | (b & 127);
                    } while ((b & 128) != 0);
                    // A length of zero or below closes the stream and stops reading.
                    if (len <= 0) {
                        ErrorLog.log(
                            this,
                            "prepareAudioChunks() Read file length error: speexBufferLen =" + len
                        );
                        closeStream();
                        break;
                    }
                    buffer = new byte[len];
                }
                // Frame length is re-read for every MP3 frame and the buffer is reallocated only
                // when it changes. A non-positive length is treated as end of data.
                if (format.encoding == 25) {
                    buffSize = mp3Parser.readFrameLength();
                    if (buffSize > 0) {
                        if (buffer.length != buffSize) {
                            buffer = new byte[buffSize];
                        }
                        bytesRead = mp3Parser.readFrame(buffer);
                    } else {
                        bytesRead = -1;
                    }
                } else {
                    try {
                        bytesRead = inputStream.read(buffer, 0, buffer.length);
                    } catch (final IOException ex) {
                        ErrorLog.log(
                            this,
                            "prepareAudioChunks() _fis.read() threw " + ex + "!!!"
                        );
                        bytesRead = -1;
                    }
                }

                // Only -1 ends the loop; a read of 0 bytes queues nothing and reads again.
                if (bytesRead == -1) {
                    allDone = true;
                } else {
                    buffSize = buffer.length;
                }
                if (bytesRead > 0) {
                    final AudioChunk2 chunk;
                    if (format.encoding == 1) {
                        int i;
                        int j;
                        // Two bytes make one sample, so an odd trailing byte is dropped. Example:
                        // 12800 bytes read give 6400 samples.
                        final short[] shortData = new short[bytesRead / 2];
                        for (i = 0, j = 0; i < (bytesRead - 1); i += 2, ++j) {
                            // With bigEndian set, the byte at i + 1 becomes the high byte: bytes
                            // 0x34, 0x12 give 0x1234.
                            if (bigEndian) {
                                shortData[j] = (short) (((buffer[i + 1] << 8) & 0xff00) | (buffer[i] & 0xff));
                            } else {
                                shortData[j] = (short) (((buffer[i] << 8) & 0xff00) | (buffer[i + 1] & 0xff));
                            }
                        }
                        // Timestamps advance by timeStep per PCM chunk: 0, 400, 800 and so on.
                        chunk = new AudioChunk2(format, shortData, timeStep * (loopCnt++));
                    } else {
                        // Non-PCM data is copied to an array of exactly bytesRead bytes, so each
                        // chunk does not share the reusable buffer.
                        final byte[] speexData = new byte[bytesRead];
                        System.arraycopy(buffer, 0, speexData, 0, bytesRead);
                        chunk = new AudioChunk2(format, null, speexData, 0L, 100, AudioChunk.Kind.UNKNOWN);
                    }
                    chunkQueue.add(chunk);
                }
                if (allDone) {
                    closeStream();
                }
            }
        }
        // Runs once every chunk is queued, and also when the stream never opened.
        handleNewAudio2(null);
        handleSourceClosed2(true);
        return true;
    }
}
