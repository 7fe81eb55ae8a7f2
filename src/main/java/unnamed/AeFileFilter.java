/*
 * Accepts a directory entry only when its name begins with ".ae", whatever the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class AeFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(".ae");
    }
}
