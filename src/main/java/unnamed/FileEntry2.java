/*
 * Crash report file made of a filename and its raw bytes. It compares by value with any other
 * CrashReport.Files.File through the getters, and its hash is consistent with that comparison.
 */
package unnamed;

import java.util.Arrays;

/**
 * Report file that is equal to any CrashReport.Files.File with the same filename and the same bytes.
 */
public final class FileEntry2 extends CrashReport.Files.File {
    public final String filename;
    public final byte[] contents;

    public FileEntry2(byte[] contents, String filename) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public final byte[] getContents() {
        return this.contents;
    }

    @Override
    public final String getFilename() {
        return this.filename;
    }

    @Override
    public final boolean equals(Object obj) {
        byte[] otherContents;
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashReport.Files.File) {
            CrashReport.Files.File other = (CrashReport.Files.File) obj;
            if (this.filename.equals(other.getFilename())) {
                // For another FileEntry2, the byte array is read from the field directly. Any
                // other implementation is asked through getContents.
                if (other instanceof FileEntry2) {
                    otherContents = ((FileEntry2) other).contents;
                } else {
                    otherContents = other.getContents();
                }
                // Contents are compared byte by byte, so two distinct arrays with the same bytes
                // count as equal.
                if (Arrays.equals(this.contents, otherContents)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The filename hash and the content hash are mixed with 1000003. Files with an equal name
        // and equal bytes therefore hash equally.
        return ((this.filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents);
    }

    @Override
    public final String toString() {
        // Every byte is printed, so the string grows with the file size.
        return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.contents) + "}";
    }
}
