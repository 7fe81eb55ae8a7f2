/*
 * Keeps a text log in a queue file capped at maxBytes. Each write formats one line of timestamp
 * and message, appends it, and removes entries until the used size fits the cap. getName reads the
 * whole queue back as one UTF-8 string, or returns null when the file is absent or cannot be
 * opened. ensureOpen opens the queue file lazily and flush closes it, setting the field to null so
 * the next write or read reopens it. I/O errors are caught and ignored.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

// File-based logging implementation with queue file storage
public final class FileLogger implements TimedEventSink {

    public static final Charset UTF_8_CHARSET = Charset.forName("UTF-8");

    /** Maximum size of the log. */
    public final int maxBytes;
    public ReadHelper queueFile;
    public final File logFile;

    public FileLogger(File logFile) {
        this.logFile = logFile;
        // 64 * 1024 = 65536 bytes; each message is also limited to a quarter of this, 16384
        // characters.
        maxBytes = 64 * 1024;
    }

    @Override
    public final String getName() {
        byte[] bytes = null;
        if (logFile.exists()) {
            bytes = queueAdapter();
        }
        return bytes != null ? new String(bytes, UTF_8_CHARSET) : null;
    }

    @Override
    public final void write(long timestamp, String message) {
        ensureOpen();
        appendData(timestamp, message, maxBytes);
    }

    @Override
    public final void flush() {
        FontFileUtils.closeQuietly(queueFile);
        queueFile = null;
    }

    /**
     * If opening throws, queueFile stays null: appendData then returns at once and queueAdapter
     * returns null.
     */
    public final void ensureOpen() {
        if (queueFile == null) {
            try {
                queueFile = new ReadHelper(logFile);
            } catch (IOException ex) {
                "Could not open log file: ".concat(String.valueOf(logFile));
            }
        }
    }

    private byte[] queueAdapter() {
        ReadResult listenerAdapter = null;
        // Access the log on disk if necessary.
        ensureOpen();
        ReadHelper queueFile = this.queueFile;
        if (queueFile != null) {
            // A one-element array lets the callback report back how many bytes it filled.
            int[] readSize = new int[] {0};
            byte[] logData = new byte[queueFile.usedBytes()];
            try {
                queueFile.forEach(new ArrayReadCallback(logData, readSize));
            } catch (IOException ex) {
            }
            // If reading throws partway, the bytes counted so far are still returned.
            listenerAdapter = new ReadResult(readSize[0], logData);
        }
        byte[] bytes;
        if (listenerAdapter == null) {
            bytes = null;
        } else {
            // Copies only the filled prefix, so unused space at the end of the buffer is dropped.
            bytes = new byte[listenerAdapter.length];
            System.arraycopy(listenerAdapter.data, 0, bytes, 0, listenerAdapter.length);
        }
        return bytes;
    }

    private void appendData(long timestamp, String message, int maxLength) {
        if (queueFile == null) {
            return;
        }

        if (message == null) {
            message = "null";
        }

        // Truncate long messages
        int singleEventMaxSize = maxLength / 4;
        if (message.length() > singleEventMaxSize) {
            message = "..." + message.substring(message.length() - singleEventMaxSize);
        }

        // Clean up message
        message = message.replaceAll("\r", " ").replaceAll("\n", " ");
        byte[] bytes =
                String.format(Locale.US, "%d %s%n", timestamp, message).getBytes(UTF_8_CHARSET);

        try {
            queueFile.add(bytes);

            // Trim if needed
            while (!queueFile.isEmpty() && queueFile.usedBytes() > maxLength) {
                queueFile.remove();
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Pairs a read buffer with the count of bytes actually filled in it.
     */
    public static final class ReadResult {
        public final byte[] data;
        public final int length;

        public ReadResult(int length, byte[] bytes) {
            data = bytes;
            this.length = length;
        }
    }
}
