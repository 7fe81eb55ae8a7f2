package unnamed;

import java.io.File;

/** Crashlytics' file store under its R8 name: c is the directory its files (the crash marker among them) are kept in. */
public final class ha0 {
    public final File c;

    public ha0(File c) {
        this.c = c;
    }
}
