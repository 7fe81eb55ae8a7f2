package unnamed;

import javax.security.auth.x500.X500Principal;

public final class DnParser {

    public final String dn;
    public final int length;

    public int cursor;

    public char[] chars;

    public int keyStart;

    public int keyEnd;

    public int marker;


    public final int parseHexPair(int i) {
        int i2 = i + 1;
        int i3 = this.length;
        String str = this.dn;
        if (i2 < i3) {
            char[] array = this.chars;
            char c = array[i];
            if (c >= '0' && c <= '9') {
                i = c - 48;
            } else if (c >= 'a' && c <= 'f') {
                i = c - 87;
            } else if (c < 'A' || c > 'F') {
                throw new IllegalStateException("Malformed DN: " + str);
            } else {
                i = c - 55;
            }
            c = array[i2];
            if (c >= '0' && c <= '9') {
                c = (char) (c - 48);
            } else if (c >= 'a' && c <= 'f') {
                c = (char) (c - 87);
            } else if (c < 'A' || c > 'F') {
                throw new IllegalStateException("Malformed DN: " + str);
            } else {
                c = (char) (c - 55);
            }
            return c + (i << 4);
        }
        throw new IllegalStateException("Malformed DN: " + str);
    }


    public final char readChar() {
        int i = this.cursor + 1;
        this.cursor = i;
        String str = "Unexpected end of DN: ";
        int length = this.length;
        if (i != length) {
            char[] array = this.chars;
            char c = array[i];
            if (!(c == ' ' || c == '%' || c == '\\' || c == '_' || c == '\"' || c == '#')) {
                switch (c) {
                    case ';':
                    case '<':
                    case '=':
                    case '>':
                        break;
                    default:
                        switch (c) {
                            case '*':
                                break;
                            case '+':
                            case ',':
                                break;
                            default:
                                int parseHexPair = parseHexPair(i);
                                this.cursor++;
                                if (parseHexPair >= 128) {
                                    int i2;
                                    if (parseHexPair < 192 || parseHexPair > 247) {
                                        return 63;
                                    } else if (parseHexPair <= 223) {
                                        parseHexPair &= 31;
                                        i2 = 1;
                                    } else if (parseHexPair <= 239) {
                                        parseHexPair &= 15;
                                        i2 = 2;
                                    } else {
                                        parseHexPair &= 7;
                                        i2 = 3;
                                    }
                                    // each continuation byte must be another escaped hex pair
                                    for (c = '\u0000'; c < i2; c++) {
                                        i = this.cursor;
                                        i += 1;
                                        this.cursor = i;
                                        if (i == length || array[i] != '\\') {
                                            return 63;
                                        }
                                        this.cursor = i + 1;
                                        i = parseHexPair(i + 1);
                                        this.cursor++;
                                        if ((i & 192) != 128) {
                                            return 63;
                                        }
                                        parseHexPair = (parseHexPair << 6) + (i & 63);
                                    }
                                }
                                return (char) parseHexPair;
                        }
                }
            }
            return c;
        }
        throw new IllegalStateException(str + this.dn);
    }


    public final String readAttributeType() {
        int i = this.cursor;
        int i2 = this.length;
        while (i < i2) {
            char[] array = this.chars;
            if (array[i] != ' ') {
                break;
            }
            i++;
            this.cursor = i;
        }
        if (i == i2) {
            return null;
        }
        this.keyStart = i;
        i++;
        this.cursor = i;
        while (i < i2) {
            char[] array = this.chars;
            if (array[i] == '=' || array[i] == ' ') {
                break;
            }
            i++;
            this.cursor = i;
        }
        String str = "Unexpected end of DN: ";
        if (i < i2) {
            String str2 = this.dn;
            this.keyEnd = i;
            if (this.chars[i] == ' ') {
                for (i = this.cursor; i < i2; i++) {
                    char[] array = this.chars;
                    if (array[i] != ' ') {
                        break;
                    }
                    this.cursor++;
                }
                if (this.chars[i] != '=' || i == i2) {
                    throw new IllegalStateException(str + str2);
                }
            }
            this.cursor++;
            i = this.cursor;
            while (i < i2 && this.chars[i] == ' ') {
                i++;
                this.cursor = i;
            }
            i = this.keyEnd;
            i2 = this.keyStart;
            // strip an "OID." prefix from the attribute type
            if (i - i2 > 4) {
                char[] array = this.chars;
                if (array[i2 + 3] == '.') {
                    char c = array[i2];
                    if ((c == 'O' || c == 'o')
                            && (array[i2 + 1] == 'I' || array[i2 + 1] == 'i')
                            && (array[i2 + 2] == 'D' || array[i2 + 2] == 'd')) {
                        this.keyStart = i2 + 4;
                    }
                }
            }
            return new String(this.chars, this.keyStart, i - this.keyStart);
        }
        throw new IllegalStateException(str + this.dn);
    }

    public DnParser(X500Principal x500Principal) {
        this.dn = x500Principal.getName("RFC2253");
        this.length = this.dn.length();
    }
}
