/*
 * Splits a byte buffer into CSS-like tokens. readTokenOrChar first skips whitespace and block
 * comments. It then returns the longest run of name characters, or a single byte when no such run
 * starts there, and null at the end. Every call advances the shared ParsableByteArray past
 * whatever it returns. For example, "  color:red" yields "color", ":", then "red".
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;
import java.util.regex.Pattern;

public final class ContentTokenizer {

    /**
     * Matches a tag of the form [voice="..."] and captures the quoted text between the quotes,
     * which may be empty.
     */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public final ParsableByteArray reader = new ParsableByteArray();
    public final StringBuilder tokenBuilder = new StringBuilder();

    /**
     * Accepts ASCII letters, digits, '#', '-', '.' and '_'. It returns an empty string, without
     * moving the reader, when the first byte is not one of these.
     */
    public static String readToken(ParsableByteArray reader, StringBuilder appendable) {
        boolean terminated = false;
        appendable.setLength(0);
        int start = reader.getPosition();
        int end = reader.limit();
        int i = start;
        while (i < end && !terminated) {
            // Non-ASCII bytes are negative, so they become chars far above 'z' and end the token.
            char c = (char) ((byte[]) reader.getData())[i];
            if (!('A' <= c && c <= 'Z' || 'a' <= c && c <= 'z' || '0' <= c && c <= '9' || c == '#' || c == '-' || c == '.' || c == '_')) {
                terminated = true;
            } else {
                i++;
                appendable.append(c);
            }
        }
        // Advances the reader by exactly the number of characters appended.
        reader.skipBytes(i - reader.getPosition());
        return appendable.toString();
    }

    /**
     * The result is null only when nothing but whitespace and comments remained. Otherwise a
     * non-name byte such as ':' is consumed and returned alone, so every non-null call makes
     * progress.
     */
    public static String readTokenOrChar(ParsableByteArray reader, StringBuilder appendable) {
        skipWhitespaceAndComments(reader);
        if (reader.bytesLeft() == 0) {
            return null;
        }
        String token = readToken(reader, appendable);
        if (!"".equals(token)) {
            return token;
        }
        return "" + (char) reader.readUnsignedByte();
    }

    /**
     * Skips whitespace and block comments until another character or the end is reached.
     */
    public static void skipWhitespaceAndComments(ParsableByteArray reader) {
        boolean progressed = true;
        while (true) {
            boolean keepGoing = progressed;
            if (reader.bytesLeft() <= 0 || !keepGoing) {
                return;
            }
            if (((char) ((byte[]) reader.getData())[reader.getPosition()]) == '\t' || ((char) ((byte[]) reader.getData())[reader.getPosition()]) == '\n' || ((char) ((byte[]) reader.getData())[reader.getPosition()]) == '\f' || ((char) ((byte[]) reader.getData())[reader.getPosition()]) == '\r' || ((char) ((byte[]) reader.getData())[reader.getPosition()]) == ' ') {
                reader.skipBytes(1);
                progressed = true;
            } else {
                int end = reader.limit();
                int i = reader.getPosition() + 2;
                if (i <= end && ((byte[]) reader.getData())[reader.getPosition()] == (byte) 47 && ((byte[]) reader.getData())[reader.getPosition() + 1] == (byte) 42) {
                    // an unterminated comment runs to the limit
                    while (i + 1 < end) {
                        if (((char) ((byte[]) reader.getData())[i]) == '*' && ((char) ((byte[]) reader.getData())[i + 1]) == '/') {
                            i += 2;
                            end = i;
                        } else {
                            i++;
                        }
                    }
                    reader.skipBytes(end - reader.getPosition());
                    progressed = true;
                } else {
                    progressed = false;
                }
            }
        }
    }
}
