package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayDeque;
import java.util.NoSuchElementException;

/**
 * A queue of byte arrays kept in a file, oldest first: each element is stored as its 4-byte length and
 * its bytes. A torn last element (a crash mid-write) is cut off when the file is opened.
 */
public final class ReadHelper implements Closeable {
    private final RandomAccessFile file;
    private final ArrayDeque<Integer> lengths = new ArrayDeque<>();
    private long used;

    public ReadHelper(File path) throws IOException {
        file = new RandomAccessFile(path, "rw");
        long position = 0;
        while (position + 4 <= file.length()) {
            file.seek(position);
            int length = file.readInt();
            if (length < 0 || position + 4 + length > file.length()) {
                break;
            }
            lengths.add(length);
            position += 4 + length;
        }
        file.setLength(position);
        used = position;
    }

    /** Bytes the file holds, lengths included. */
    public final synchronized int usedBytes() {
        return (int) used;
    }

    public final synchronized boolean isEmpty() {
        return lengths.isEmpty();
    }

    public final synchronized void add(byte[] data) throws IOException {
        file.seek(file.length());
        file.writeInt(data.length);
        file.write(data);
        lengths.add(data.length);
        used += 4 + data.length;
    }

    /** Drops the oldest element. */
    public final synchronized void remove() throws IOException {
        if (lengths.isEmpty()) {
            throw new NoSuchElementException();
        }
        long start = 4L + lengths.poll();
        byte[] rest = new byte[(int) (used - start)];
        file.seek(start);
        file.readFully(rest);
        file.seek(0);
        file.write(rest);
        file.setLength(rest.length);
        used = rest.length;
    }

    /** Hands each element, oldest first, to the callback as a stream of its bytes. */
    public final synchronized void forEach(ReadCallback callback) throws IOException {
        long position = 0;
        for (int length : lengths) {
            callback.read(new ReadSource(position + 4, length), length);
            position += 4 + length;
        }
    }

    @Override
    public final synchronized void close() throws IOException {
        file.close();
    }

    public interface ReadCallback {
        void read(ReadSource source, int length) throws IOException;
    }

    /** The bytes of one element. */
    public final class ReadSource extends InputStream {
        private long position;
        private int remaining;

        ReadSource(long position, int length) {
            this.position = position;
            this.remaining = length;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            if (remaining == 0) {
                return -1;
            }
            int n = Math.min(count, remaining);
            synchronized (ReadHelper.this) {
                file.seek(position);
                file.readFully(buffer, offset, n);
            }
            position += n;
            remaining -= n;
            return n;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }
    }
}
