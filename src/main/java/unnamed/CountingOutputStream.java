package unnamed;

import java.io.OutputStream;

/**
 * Discards what is written and counts the bytes.
 */
public final class CountingOutputStream extends OutputStream {
    public long count;

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        count += len;
    }
}
