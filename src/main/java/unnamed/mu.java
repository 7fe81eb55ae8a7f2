package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * Crashlytics' controller under its R8 name, as CrashMarkerCheck reads it: c is the crash marker, m the session
 * reports (m.b their persistence) and j the native crash component.
 */
public final class mu {
    public final CrashMarker c;
    public final Reports m;
    public final SessionDelegate j;

    public mu(CrashMarker c, Reports m, SessionDelegate j) {
        this.c = c;
        this.m = m;
        this.j = j;
    }

    /** The session reports: b keeps them on disk. */
    public static final class Reports {
        public final Persistence b;

        public Reports(Persistence b) {
            this.b = b;
        }
    }

    /** The reports on disk: one directory a session still open, named by its id, under sessionsDir. */
    public static final class Persistence {
        public final File sessionsDir;

        public Persistence(File sessionsDir) {
            this.sessionsDir = sessionsDir;
        }

        /** The open sessions' ids, newest (greatest) first. */
        public final NavigableSet<String> c() {
            NavigableSet<String> ids = new TreeSet<>(Collections.reverseOrder());
            File[] dirs = sessionsDir.listFiles(File::isDirectory);
            if (dirs != null) {
                for (File dir : dirs) {
                    ids.add(dir.getName());
                }
            }
            return ids;
        }
    }
}
