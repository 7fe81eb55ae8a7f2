package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.eclipse.jetty.util.TypeUtil;

/** An implementation based on StringTokenizer that handles single and
 * double quotes and backslash escapes inside quoted text.
 */
public final class EscapingTokenizer extends StringTokenizer
{
    /** The last pre-fetched token */
    public final StringBuffer token;
    /** The string to be tokenized */
    public final String input;
    /** Characters used as token delimiters */
    public String delimiters;
    /** May the returned information take the form
     * of one extra token per delimiter?
     */
    public final boolean returnDelimiters;
    /**
     * Set while a scanned token waits in token. hasMoreTokens then returns at once without reading
     * further.
     */
    public boolean hasPending;

    // Current read position and the start of the pending token
    public int position;
    /**
     * Where the latest scan began, before any skipped delimiters. nextToken(String) rescans from
     * here.
     */
    public int markPosition;
    public final boolean keepQuotes;

    /**
     * Both quote kinds are always enabled, since these flags are final and true.
     */
    public final boolean allowDoubleQuotes = true;
    public final boolean allowSingleQuotes = true;

    public static final char[]	escapeTable	= new char[32];
    static
    {
        Arrays.fill( escapeTable, (char) 0xffff );

        escapeTable[8] = 'b';
        escapeTable[9] = 't';
        escapeTable[10] = 'n';
        escapeTable[12] = 'f';
        escapeTable[13] = 'r';
    }

    /**
     * Creates a new instance based on a string and a set of delimiters
     * @param input The string to be tokenized
     * @param delimiters The delimiters separating tokens
     * @param returnDelimiters Will delimiters be conveyed as extra tokens
     * @param keepQuotes Will quote and escape characters be kept in tokens
     */
    public EscapingTokenizer(String input, String  delimiters,
            boolean returnDelimiters, boolean keepQuotes)
    {
        // The inherited StringTokenizer gets an empty string; every method used here is overridden
        // to read input instead.
        super( "" );

        hasPending = false;
        position = 0;
        markPosition = 0;

        this.input = input;
        this.delimiters = delimiters;
        this.returnDelimiters = returnDelimiters;
        this.keepQuotes = keepQuotes;

        // A quote character cannot also be a delimiter. Such a set fails construction with an
        // Error rather than an exception.
        if (delimiters.indexOf('\'') >= 0 || this.delimiters.indexOf('"')  >= 0)
            throw new Error("Can't use quotes as delimiters: " + this.delimiters);

        // Initial token buffer capacity, capped for long inputs
        token = new StringBuffer(input.length() > 1024 ? 512 : input.length()/2);
    }

    /// Quoting

    /** Append given string to given stringBuilder, escaping and quoting it
     * when necessary
     */
    public static void appendQuoted(Appendable buf, String value) {
        // Always wraps the value in double quotes, even when nothing needs escaping. Only '"',
        // '\\' and control characters are escaped; apostrophes and non-ASCII characters pass
        // through.
        try {
            char ch;

            buf.append('"');

            for (int i = 0; i < value.length(); i++) {
                ch = value.charAt(i);

                if (ch < ' ') {
                    char rep = escapeTable[(int) ch];

                    if (rep == 0xffff) {
                        buf.append('\\').append('u').append('0').append('0');

                        if (ch < 16) {
                            buf.append('0');
                        }

                        buf.append( Integer.toString((int) ch, 16) );
                    } else {
                        buf.append('\\').append(rep);
                    }
                } else {
                    if (ch == '"' || ch == '\\') {
                        // Escape
                        buf.append('\\');
                    }

                    buf.append(ch);
                }
            }

            buf.append('"');
        } catch (IOException ioe) {
            // StringBuilder.append()/StringBuffer.append() shouldn't
            // throw IOExceptions, but just in case, lets turn it into a RTE
            throw new RuntimeException(ioe);
        }
    }

    /** If needed, add quotes and escapes to a string */
    public static String quoteIfNeeded(String value) {
        // Null stays null and an empty value becomes two double quotes. Quoting is added on any
        // backslash, quote, apostrophe, whitespace, ';' or '='.
        if (value == null) {
            return null;
        }

        if (value.length() == 0) {
            return "\"\"";
        }

        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);

            if (ch == '\\' || ch == '"' || ch == '\'' ||
                    Character.isWhitespace(ch) || ";= ".indexOf(ch) >= 0) {
                // Eight spare characters cover the two quotes and a few escapes before the buffer
                // must grow.
                StringBuffer buf = new StringBuffer(value.length() + 8);
                appendQuoted(buf, value);
                value = buf.toString();
                break;
            }
        }

        return value;
    }

    /** Append a string to the builder, quoting and escaping it when needed */
    public static void appendMaybeQuoted(StringBuilder buf, String value) {
        // The trigger set differs from quoteIfNeeded: '%' and '+' force quoting, while apostrophes
        // and whitespace not listed here do not. An empty value appends nothing.
        for (int i = 0; i < value.length(); i++) {
            if ("\"\\\n\r\t\f\b%+ ;=".indexOf(value.charAt(i)) >= 0) {
                appendQuoted(buf, value);
                return;
            }
        }

        try {
            ((Appendable) buf).append((CharSequence)value);
        } catch (IOException ioe) {
            // StringBuilder.append()/StringBuffer.append() shouldn't
            // throw IOExceptions, but just in case, lets turn it into a RTE
            throw new RuntimeException(ioe);
        }
    }


    /** Remove enclosing quotes from a string and resolve backslash escapes.
     */
    public static String unquote(String value) {
        // Values shorter than 2, or not starting and ending with the same quote character, are
        // returned unchanged. Single and double quotes are unquoted alike.
        if (value == null) {
            return null;
        }

        if (value.length() < 2) {
            return value;
        }

        char ch = value.charAt(0);

        if ((ch != value.charAt(value.length() - 1)) ||
                ((ch != '"') && (ch != '\''))) {
            // no enclosing quotes
            return value;
        }

        StringBuilder buf = new StringBuilder(value.length() - 2);
        boolean lastWasEscape = false;

        // we know both first and last char are either '"' or '\'
        for (int i = 1; i < value.length() - 1; i++) {
            ch = value.charAt(i);

            // Unknown escapes keep the character and drop the backslash, so \x becomes x.
            if (lastWasEscape) {
                switch (ch) {
                case '/':
                    buf.append('/');
                    break;
                case 'b':
                    buf.append('\b');
                    break;
                case 'f':
                    buf.append('\f');
                    break;
                case 't':
                    buf.append('\t');
                    break;
                case 'n':
                    buf.append('\n');
                    break;
                case 'r':
                    buf.append('\r');
                    break;
                case 'u':
                    ch = (char)((TypeUtil.convertHexDigit((byte)value.charAt(++i)) << 12) +
                            (TypeUtil.convertHexDigit((byte)value.charAt(++i)) << 8) +
                            (TypeUtil.convertHexDigit((byte)value.charAt(++i)) << 4) +
                            (TypeUtil.convertHexDigit((byte)value.charAt(++i))));

                    buf.append(ch);
                    break;
                case '"':
                    buf.append('"');
                    break;
                case '\\':
                default:
                    buf.append(ch);
                }

                lastWasEscape = false;
            } else {
                // A backslash right before the closing quote is dropped, because the loop ends
                // before it applies: "a\" gives a.
                if (ch == '\\') {
                    lastWasEscape = true;
                    continue;
                }

                buf.append(ch);
            } // if lastWasEscape
        } // for

        return buf.toString();
    }

    /**
     * Always returns -1.
     * @return Returns -1.
     */
    @Override
    public final int countTokens()
    {
        return( -1 );
    }

    /**
     * Does the same thing as hasMoreTokens(). Exists so that this class can be used anywhere
     * java.util.Enumeration is require.
     * @return true if another token exists, false otherwise.
     */
    @Override
    public final boolean hasMoreElements()
    {
        return( this.hasMoreTokens() );
    }

    /**
     * Returns true if there are any more tokens to be extracted, false otherwise.
     * @return True if there are more tokens, or false if the String has been completely tokenized.
     */
    @Override
    public final boolean hasMoreTokens()
    {
        // This method does the scanning; calling it again without nextToken returns the same
        // pending token.
        if (hasPending) {
            return true;
        }

        markPosition = position;

        // States: 0 before a token, skipping delimiters; 1 in unquoted text; 2 inside single
        // quotes; 3 inside double quotes.
        int state = 0;
        boolean escaped = false;

        char ch;

        while (position < input.length()) {
            ch = input.charAt(position++);

            switch (state) {
            case 0:
                if (delimiters.indexOf(ch) >= 0) {
                    // Each delimiter becomes its own one-character token. Only state 0 reaches
                    // this, because state 1 pushes the delimiter back first.
                    if (returnDelimiters) {
                        token.append(ch);
                        hasPending = true;
                        return true;
                    }

                    // Without returnDelimiters, runs of delimiters are skipped and never produce
                    // empty tokens. Only an empty quoted pair such as '' does.
                    break;
                }

                if ((ch == '\'') && allowSingleQuotes) {
                    state = 2;
                    escaped = false;

                    if (keepQuotes) {
                        token.append(ch);
                    }

                    break;
                }

                if ((ch == '"') && allowDoubleQuotes) {
                    state = 3;
                    escaped = false;

                    if (keepQuotes) {
                        token.append(ch);
                    }

                    break;
                }

                // Else.. fall through...
                state = 1;
                hasPending = true;
            // Reached from state 0 by falling through, so ch is handled as the first character of
            // an unquoted atom.
            case 1:
                // nonquoted atom.
                if (delimiters.indexOf(ch) >= 0){
                    if (returnDelimiters) {
                        // Left for the next call to return as a delimiter token; otherwise the
                        // delimiter is consumed here.
                        position--; // push back
                    }
                    return true;
                }

                // A quote inside an atom continues the same token, so a"b c"d yields ab cd. The
                // quotes are kept only with keepQuotes.
                if ((ch == '\'') && allowSingleQuotes) {
                    state = 2;
                    escaped = false;

                    if (keepQuotes) {
                        token.append(ch);
                    }

                    break;
                }

                if ((ch == '"') && allowDoubleQuotes) {
                    state = 3;
                    escaped = false;

                    if (keepQuotes) {
                        token.append(ch);
                    }

                    break;
                }

                token.append(ch);
                break;
            case 2:
                // single-quoted text
                hasPending = true;

                // The character after a backslash is taken literally, so \n inside quotes gives n,
                // not a newline. The backslash is kept only with keepQuotes.
                if (escaped) {
                    escaped = false;
                    token.append(ch);
                    break;
                }

                // The closing quote returns to state 1, so text directly after it joins the same
                // token.
                if (ch == '\'') {
                    state = 1;

                    if (keepQuotes) {
                        token.append(ch);
                    }

                    break;
                }

                if (ch == '\\') {
                    escaped = true;

                    if (keepQuotes) {
                        token.append(ch);
                    }

                    break;
                }

                token.append(ch);
                break;
            case 3:
                // double-quoted text
                hasPending = true;

                if (escaped) {
                    escaped = false;
                    token.append(ch);
                    break;
                }

                if (ch == '"') {
                    state = 1;

                    if (keepQuotes) {
                        token.append(ch);
                    }

                    break;
                }

                if (ch == '\\') {
                    escaped = true;

                    if (keepQuotes) {
                        token.append(ch);
                    }

                    break;
                }

                token.append(ch);
                break;
            }
        }

        // At end of input, an unterminated quote still yields the text read so far as a token.
        return hasPending;
    }

    /**
     * Does the same thing as nextElement(). Exists so that this class can be used anywhere
     * java.util.Enumeration is require.
     * @return A copy of the next token.
     * @exception NoSuchElementException if the end of the string is reached or the string
     * contains no tokens.
     */
    @Override
    public final Object nextElement()
    {
        return( this.nextToken() );
    }

    /**
     * Returns the next token within the string. If more tokens exist,
     * a copy of the next token is returned. The string can also be tokenized
     * with a different set of delimiters using the other nextToken() method.
     * @return The next token.
     * @exception NoSuchElementException if the end of the string is reached.
     */
    @Override
    public final String nextToken()
    {
        if ((!this.hasMoreTokens()) || (this.token == null)) {
            throw( new NoSuchElementException() );
        }

        final String retString = this.token.toString();
        final StringBuffer token = this.token;
        // Clearing the buffer and hasPending lets the next hasMoreTokens call scan onward.
        token.setLength(0);
        hasPending = false;

        return( retString );
    }

    /**
     * Returns the next token within the string, read again from the start of the
     * last token with a different set of delimiters.
     * @param newTokenChars Specifies what character sequence will act as the
     * delimiter.  Note: This override does not care where within the supplied
     * string the delimiters are found, it simply checks for any of the
     * delimiter characters.
     * @return The next token.
     * @exception NoSuchElementException if the end of the string is reached.
     */
    @Override
    public final String nextToken(String newTokenChars)
    {
        // Rescans from markPosition with the new delimiters, which stay in effect for later calls.
        // For "a,b" with ",", nextToken() gives a, then nextToken(";") rereads from 0 and gives
        // a,b.
        this.delimiters = newTokenChars;
        position = markPosition;
        token.setLength(0);
        hasPending = false;

        return( this.nextToken() );
    }
}
