/*
 * Converts between a 9- or 10-digit decimal number and a 13-character masked form: a type letter
 * ('Z' for 9 digits, 'Y' for 10), the digit 1, a check digit, then ten mask characters. encode
 * splits the number into decimal chunks from the right, writes each in hex and swaps every hex
 * digit for a mask character from digitMap. normalize reverses the masking and chunking and caches
 * the digits in decoded. The constructor fixes mode, and each method branches on it;
 * computeCheckDigit and isValid both work on normalize()'s output.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class SmartCardDecoder {
    public static Pattern validPattern;
    /**
     * Mask character to upper-case hex digit; each hex digit is the value of exactly two keys, so
     * decoding accepts either key and encode's reverse lookup picks whichever entry iteration
     * reaches first.
     */
    public final HashMap digitMap;
    /**
     * -1 after the one-argument constructor (decimal input), 1 after the two-argument one (masked
     * input).
     */
    public final int mode;
    public String decoded;
    public String raw;

    /**
     * Weights the digits of normalize() from the right, giving the rightmost and every second one
     * leftward weight 3 and the others weight 1, and returns what lifts the sum to a multiple of
     * 10. Example: 123456789 gives 3*(9+7+5+3+1) + (8+6+4+2) = 95, so the result is 5; a sum
     * ending in 0 yields 0 through the outer % 10.
     */
    public final int computeCheckDigit() {
        int odd = 0;
        int even = 0;
        int i;

        int j;

        String s = this.normalize();

        char[] charArray = s.toCharArray();
        j = 0;
        for (i = charArray.length - 1; i >= 0; i += -1) {
            if (j != 0) {
                odd = odd + (charArray[i] - 48);
            } else {
                even = even + (charArray[i] - 48);
            }
            j = j ^ 1;
        }

        return (10 - ((3 * even) + odd) % 10) % 10;
    }

    /**
     * Swaps the first and last three digits of normalize() and adds one to each digit modulo 10,
     * the reverse of normalize's mode-0 branch; 0123456789 becomes 7893456012, then 8904567123.
     * Other lengths or non-digits throw IllegalArgumentException.
     */
    public final String decodeNormalized() {
        String s;
        if (this.mode == 0) {
            s = this.raw;
        } else {
            String normalized1 = this.normalize();
            int k = normalized1.length();
            if (k != 9 && k != 10) {
                throw new IllegalArgumentException();
            }

            int temp = k - 3;
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(normalized1.substring(temp, k)));
            String normalizedPart = normalized1.substring(3, temp);
            stringBuilder.append(normalizedPart);
            stringBuilder.append(normalized1.substring(0, 3));

            normalized1 = stringBuilder.toString();
            char[] charArray = normalized1.toCharArray();
            s = "";

            for (int normal : charArray) {
                if (('0' <= normal) && (normal <= '9')) {
                    s = ConfigAdapter.startBuilder(s).append((normal - 47) % 10).toString();
                } else {
                    throw new IllegalArgumentException();
                }
            }
        }

        return s;
    }

    /**
     * The condition holds exactly when mode is not 1: masked input is returned unchanged,
     * otherwise the 13-character form is built from normalize().
     */
    public final String encode() {
        String rawReference = this.raw;

        if (!(this.mode == 1 || (rawReference != null && this.mode == 1))) {
            String normalized = this.normalize();

            int local2 = normalized.length();
            // 89 and 90 are the char codes of 'Y' (10 digits) and 'Z' (9 digits), the letter
            // checkType later reads back.
            int local22 = 89;

            if (local2 == 9) {
                local22 = 90;
            }
            local2 = normalized.length();

            StringBuilder stringBuilder = new StringBuilder();

            // convert the decimal number to hex, four decimal digits at a time
            for (; local2 >= 0; local2 = (local2 - 4)) {

                int max = local2 - 4;
                if (max < 0) {
                    max = 0;
                }

                String stringReflection = Integer.toHexString(Integer.parseInt(normalized.substring(max, local2)));
                // Upper case is required because digitMap's values are upper-case hex digits and
                // the reverse lookup compares them exactly.
                stringReflection = stringReflection.toUpperCase();

                StringBuilder stringBuilder1 = new StringBuilder("");
                stringBuilder1.append(stringReflection);

                int tailhex = (local2 - max);

                int adjustedTailHex = tailhex;
                // Each 4-digit chunk becomes 4 hex digits and the short leading chunk becomes 2,
                // even when it is one digit, so both lengths give ten hex digits to match the ten
                // mask characters; for example, a leading 1 becomes 01.
                if (tailhex == 1) {
                    adjustedTailHex = 2;
                }

                while (stringBuilder1.length() <= (adjustedTailHex - 1)) {
                    stringBuilder1.insert(0, '0');
                }

                stringBuilder.insert(0, stringBuilder1.toString());
            }

            normalized = stringBuilder.toString();
            stringBuilder = new StringBuilder();

            // reverse lookup: find the masked character for each hex digit
            for (char atom : normalized.toCharArray()) {
                HashMap hashMap = this.digitMap;
                Character digit = atom;
                Iterator iterator = hashMap.entrySet().iterator();

                Object key;
                while (true) {
                    if (!iterator.hasNext()) {
                        key = null;
                        break;
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (digit.equals(entry.getValue())) {
                        key = entry.getKey();
                        break;
                    }
                }
                stringBuilder.append(key);
            }

            // Inserting at 0 builds the prefix back to front, so the result reads type letter, 1,
            // check digit, then the masked digits, the shape validPattern accepts.
            stringBuilder.insert(0, this.computeCheckDigit());

            local2 = 1;
            stringBuilder.insert(0, local2);
            stringBuilder.insert(0, (char) local22);

            rawReference = stringBuilder.toString();
            ArrayUtils.log("SmartCardDecoder", rawReference);
        }

        return rawReference;
    }

    /**
     * Computes the decimal digits at most once per instance and caches them in decoded; mode -1
     * returns the constructor's string as it is.
     */
    public final String normalize() {
        String s;
        int i;
        String raw = this.raw;

        String decoded;
        if (this.mode == 0) {
            decoded = this.decoded;
            if (decoded == null) {
                i = raw.length();
                if (i != 9) {
                    if (i != 10) {
                        throw new IllegalArgumentException();
                    }
                }
                int team = i - 3;
                raw = (String) (raw.substring(team, i) + raw.substring(3, team)) + raw.substring(0, 3);
                this.decoded = "";
                char[] charArray = raw.toCharArray();
                i = charArray.length;
                int i2 = 0;
                while (i2 < i) {
                    int scalar = charArray[i2];
                    if (('0' <= scalar) && (scalar <= '9')) {
                        s = this.decoded;
                        // The apostrophe is char 39, so (c - 39) % 10 subtracts one modulo 10: '0'
                        // gives 9, '5' gives 4.
                        s = s + (scalar - '\'') % 10;
                        this.decoded = s;
                        i2++;
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
                decoded = this.decoded;
            }
        } else if (this.mode == 1) {
            decoded = this.decoded;
            if (decoded == null) {
                if (raw == null) {
                    decoded = null;
                } else {
                    StringBuilder builder = new StringBuilder();
                    String substring = raw.substring(3);
                    for (char key : substring.toCharArray()) {
                        builder.append(this.digitMap.get(Character.valueOf(key)));
                    }
                    s = builder.toString();
                    StringBuilder hexString = new StringBuilder();
                    i = s.length();
                    // convert the hex digits back to decimal, four at a time
                    while (i >= 0) {
                        int asInt = i - 4;
                        if (asInt < 0) {
                            asInt = 0;
                        }
                        int parsed = Integer.parseInt(s.substring(asInt, i), 16);
                        int width = i - asInt;
                        StringBuilder wrapper = new StringBuilder("");
                        wrapper.append(parsed);
                        int formatReturn = wrapper.length();

                        for (int pad = 0; pad < (width - formatReturn); pad++) {
                            wrapper.insert(0, '0');
                        }
                        hexString.insert(0, wrapper.toString());
                        i = i - 4;
                    }
                    // The leading 'Z' chunk was one decimal digit padded to two hex digits, which
                    // comes back as two decimal digits; for 123456789 the leading 1 returns as 01,
                    // so the extra 0 is removed.
                    if (this.checkType() == 'Z') {
                        hexString.deleteCharAt(0);
                    }
                    this.decoded = hexString.toString();
                    ArrayUtils.log("SmartCardDecoder", this.decoded);
                    decoded = this.decoded;
                }
            }
        } else {
            decoded = this.decoded;
        }
        return decoded;
    }

    public final char checkType() {
        char c;
        if (this.mode == 0) {
            if (this.raw.length() == 10) {
                c = 'Y';
            } else {
                c = 'Z';
            }
        } else if (this.mode == 1) {
            c = this.raw.charAt(0);
        } else {
            c = '0';
        }
        return c;
    }

    // maps masked characters to hex digits
    public final void initDigitMap() {

        Character digitZero = 0x30;
        Character digitOne = 0x31;
        Character digitTwo = 0x32;
        Character digitThree = 0x33;
        Character digitFour = 0x34;
        Character digitFive = 0x35;
        Character digitSix = 0x36;
        Character digitSeven = 0x37;
        Character digitEight = 0x38;
        Character digitNine = 0x39;
        Character digitZApng = 0x41;
        Character digitZBpng = 0x42;
        Character digitZCpng = 0x43;
        Character digitZDpng = 0x44;
        Character digitZEpng = 0x45;
        Character digitZFpng = 0x46;

        // Keys are only letters and digits, so the two-argument constructor can list them in a
        // regex character class without escaping.
        this.digitMap.put('S', digitZero);
        this.digitMap.put('5', digitOne);
        this.digitMap.put('X', digitTwo);
        this.digitMap.put('G', digitThree);
        this.digitMap.put('W', digitFour);
        this.digitMap.put('L', digitFive);
        this.digitMap.put('Z', digitSix);
        this.digitMap.put('P', digitSeven);
        this.digitMap.put(digitZero, digitEight);
        this.digitMap.put('D', digitNine);
        this.digitMap.put('O', digitZApng);
        this.digitMap.put('K', digitZBpng);
        this.digitMap.put('F', digitZCpng);
        this.digitMap.put('I', digitZDpng);
        this.digitMap.put(digitOne, digitZEpng);
        this.digitMap.put('V', digitZFpng);
        this.digitMap.put(digitFour, digitZero);
        this.digitMap.put('U', digitOne);
        this.digitMap.put('H', digitTwo);
        this.digitMap.put('J', digitThree);
        this.digitMap.put('Y', digitFour);
        this.digitMap.put(digitThree, digitFive);
        this.digitMap.put('T', digitSix);
        this.digitMap.put('Q', digitSeven);
        this.digitMap.put(digitZBpng, digitEight);
        this.digitMap.put(digitSix, digitNine);
        this.digitMap.put('N', digitZApng);
        this.digitMap.put('M', digitZBpng);
        this.digitMap.put(digitZApng, digitZCpng);
        this.digitMap.put(digitZCpng, digitZDpng);
        this.digitMap.put(digitZEpng, digitZEpng);
        this.digitMap.put('R', digitZFpng);
    }

    /**
     * Stores decimal digits directly; raw stays null, so isValid returns false and encode masks
     * this string.
     */
    public SmartCardDecoder(String stringRaw) {
        this.digitMap = new HashMap();
        this.mode = -1;

        this.decoded = stringRaw;
        this.initDigitMap();
    }

    /**
     * Keeps stringRaw as raw only when it matches the pattern built from digitMap's keys;
     * otherwise raw stays null and normalize returns null.
     */
    public SmartCardDecoder(String stringRaw, int encoding) {

        this.digitMap = new HashMap();
        this.mode = 1;
        this.initDigitMap();

        // Pattern: Y or Z, the digit 1, one check digit, then exactly ten mask characters.
        StringBuilder q = new StringBuilder("[YZ][1-1][0-9][");
        for (Character maskItem : (Set<Character>) this.digitMap.keySet()) {
            q.append(maskItem.charValue());
        }
        q.append("]{10}");
        String maskedReassembly = q.toString();

        // Every two-argument constructor recompiles the same pattern into this static field, which
        // isValid reads.
        SmartCardDecoder.validPattern = Pattern.compile(maskedReassembly);

        if (SmartCardDecoder.validPattern.matcher(stringRaw).matches()) {
            this.raw = stringRaw;
        }
    }

    /**
     * True only when raw matches validPattern, the decimal length fits the type letter (9 with
     * 'Z', 10 with 'Y') and the computed check digit equals the stored one: raw's third character
     * in mode 1, or the last decoded digit in mode 0. Mode -1 always yields false.
     */
    public final boolean isValid() {
        int i;
        String raw = this.raw;
        boolean z = false;
        if (this.mode == 0) {
            if (raw != null && SmartCardDecoder.validPattern.matcher(raw).matches()) {
                i = normalize().length();
                if ((i == 9 && this.checkType() == 'Z' || i == 10 && this.checkType() == 'Y')
                        && this.computeCheckDigit() == this.decoded.charAt(i - 1) - 48) {
                    z = true;
                }
            }
        } else if (this.mode == 1) {
            if (raw != null && SmartCardDecoder.validPattern.matcher(raw).matches()) {
                i = normalize().length();
                if ((i == 9 && this.checkType() == 'Z' || i == 10 && this.checkType() == 'Y')
                        && this.computeCheckDigit() == raw.charAt(2) - 48) {
                    z = true;
                }
            }
        }
        return z;
    }
}
