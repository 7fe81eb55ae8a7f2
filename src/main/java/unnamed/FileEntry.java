/*
 * Holds metadata for a stored file and orders entries by name, then by timestamp.
 */
package unnamed;

import java.io.File;

public class FileEntry implements Comparable {
    public final long    lastAccess;
    public final long    timestamp;
    public final String  name;
    public final File    file;
    public final long    size;
    public final boolean hasFile;
    
    public FileEntry(final String name, final long timestamp, final long size, final long lastAccess, final File file) {
        this.name = name;
        this.timestamp = timestamp;
        this.size = size;
        // hasFile records whether a File object was supplied; file itself may be null.
        this.hasFile = (file != null);
        this.file = file;
        this.lastAccess = lastAccess;
    }
    
    @Override
    public final int compareTo(final Object o) {
        // Comparing with anything other than a FileEntry throws ClassCastException here.
        final FileEntry fileEntry = (FileEntry)o;
        final String name = this.name;
        final String name2 = fileEntry.name;
        // With equal names, timestamps 100 and 250 give a diff of -150, so the result is -1. With
        // different names, String.compareTo decides lexicographically.
        if (name.equals(name2)) {
            // The sign of the long difference is mapped to -1, 0 or 1 rather than cast to int,
            // since a cast could drop the sign.
            final long diff = this.timestamp - fileEntry.timestamp;
            int result;
            if (diff == 0L) {
                result = 0;
            }
            else if (diff < 0L) {
                result = -1;
            }
            else {
                result = 1;
            }
            return result;
        }
        return name.compareTo(name2);
    }
}
