/*
 * Collects written characters into the growable byte array buffer, with count marking the filled
 * prefix. ASCII characters are stored directly, one byte each. At the first character above 0x7f,
 * the rest of that input is encoded as ISO-8859-1 through a reusable side stream and then copied
 * in. close and flush do nothing, so the bytes stay in buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** Writer that buffers characters as ISO-8859-1 bytes. */
public final class Latin1ByteWriter extends Writer {

    /**
     * Number of valid bytes at the front of buffer; the next byte is written at this index.
     */
    public int count;

    /** Stream used to encode characters outside the ASCII range. */
    public ExposedByteArrayOutputStream encodeBuffer = null;

    /** Encoder writing to {@link #encodeBuffer}. */
    public OutputStreamWriter encoder = null;

    public byte[] buffer;

    public Latin1ByteWriter(int size) {
        this.buffer = new byte[size];
    }

    /**
     * Grows only when count + i exceeds the array length. The new length is (length + i) * 4 / 3,
     * which is never less than count + i. Example: length 10, count 8 and i 5 give a new length of
     * 20.
     */
    public final void ensureCapacity(int i) {
        int count = this.count;
        byte[] buffer = this.buffer;
        if (count + i > buffer.length) {
            byte[] newbuf = new byte[(buffer.length + i) * 4 / 3];
            System.arraycopy(buffer, 0, newbuf, 0, count);
            this.buffer = newbuf;
        }
    }

    /** Encodes {@code len} chars starting at {@code off} and appends the bytes to the buffer. */
    public final void encodeNonAscii(char[] cbuf, int off, int len) throws IOException {
        ByteArrayOutputStream stream = this.encodeBuffer;
        if (stream == null) {
            // The first call sizes the side stream at twice the character count. Later calls reset
            // it, so only this call's bytes are copied.
            this.encodeBuffer = new ExposedByteArrayOutputStream(len * 2);
            encoder = new OutputStreamWriter(this.encodeBuffer, "ISO-8859-1");
        } else {
            stream.reset();
        }
        encoder.write(cbuf, off, len);
        // Flushing pushes the encoder's buffered bytes into the side stream; without it, getCount
        // could miss some of them.
        encoder.flush();
        // Usually already covered by the caller's ensureCapacity, since ISO-8859-1 yields one byte
        // per character.
        ensureCapacity(this.encodeBuffer.getCount());
        System.arraycopy(this.encodeBuffer.getBuffer(), 0, buffer, this.count, this.encodeBuffer.getCount());
        int count = this.count;
        this.count = this.encodeBuffer.getCount() + count;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(char[] cbuf) throws IOException {
        ensureCapacity(cbuf.length);
        for (int i = 0; i < cbuf.length; i++) {
            char c = cbuf[i];
            if (0 <= c && c <= 0x7f) {
                buffer[count++] = (byte) c;
            } else {
                // The slow path handles every remaining character, including ASCII ones, so the
                // loop stops here.
                encodeNonAscii(cbuf, i, cbuf.length - i);
                return;
            }
        }
    }

    @Override
    public final void write(char[] cbuf, int off, int len) throws IOException {
        ensureCapacity(len);
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (0 <= c && c <= 0x7f) {
                buffer[count++] = (byte) c;
            } else {
                encodeNonAscii(cbuf, off + i, len - i);
                return;
            }
        }
    }

    @Override
    public final void write(String str) throws IOException {
        if (str == null) {
            // A null string is written as the four characters of "null".
            write("null", 0, 4);
            return;
        }
        int length = str.length();
        ensureCapacity(length);
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if (0 <= c && c <= 0x7f) {
                buffer[count++] = (byte) c;
            } else {
                encodeNonAscii(str.toCharArray(), i, length - i);
                return;
            }
        }
    }

    @Override
    public final void write(String str, int off, int len) throws IOException {
        ensureCapacity(len);
        for (int i = 0; i < len; i++) {
            char c = str.charAt(off + i);
            if (0 <= c && c <= 0x7f) {
                buffer[count++] = (byte) c;
            } else {
                encodeNonAscii(str.toCharArray(), off + i, len - i);
                return;
            }
        }
    }

}
