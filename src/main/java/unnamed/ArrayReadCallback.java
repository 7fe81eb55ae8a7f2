/*
 * Reads length bytes from the source into buffer at offsets[0], then advances offsets[0] by
 * length; the source is closed either way, and a failed read leaves the offset unchanged.
 */
package unnamed;

import java.io.IOException;

public final class ArrayReadCallback implements ReadHelper.ReadCallback {
    public final byte[] buffer;
    public final int[] offset;

    public ArrayReadCallback(byte[] buffer, int[] offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    @Override
    public final void read(ReadHelper.ReadSource readSource, int length) throws IOException {
        int[] offsets = this.offset;
        try {
            readSource.read(this.buffer, offsets[0], length);
            offsets[0] = offsets[0] + length;
        } finally {
            readSource.close();
        }
    }
}
