package unnamed;

import java.io.PrintWriter;

import org.eclipse.jetty.util.IO;

/** Stream helpers: a writer that discards what is written to it. */
public final class StreamUtils {
    public static final PrintWriter nullPrintWriter = IO.getNullPrintWriter();
}
