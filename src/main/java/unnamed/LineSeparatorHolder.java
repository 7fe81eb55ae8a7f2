/*
 * Loading the class fixes PROBE_LENGTH at 0, then prints one line separator into a small
 * StringWriter and discards the text.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LineSeparatorHolder {
    public static final int PROBE_LENGTH;

    static {
        PROBE_LENGTH = 0;
        StringWriter stringWriter = new StringWriter(4);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.println();
        stringWriter.toString();
    }
}
