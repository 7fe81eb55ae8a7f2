/*
 * Static helpers sit alongside one callback instance. Status lookups share one numbering from 1 to
 * 15 in three forms: Spanish display labels, mixed-case names and upper-case constants, with the
 * label lookup falling back to the name lookup. Other helpers pick a cell mask formula, map a size
 * value from 1 to 4 to a byte count or an unsigned maximum, and join strings. The instance parses
 * a JSON object into a FileEntry2, hides a banner on any button click, and runs a booking request
 * runnable for each non-null result.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;

import sky.com.base.BookingRequestRunnable;

import java.io.IOException;

/**
 * One class serves several callback interfaces. The kind value picks the branch in
 * onButtonClick.
 */
public final class StringUtil implements MessageBanner.ButtonClickCallback, ResultCallback3 {

    /**
     * Set once in the constructor; only onButtonClick reads it.
     */
    public final int kind;

    public StringUtil(int i) {
        this.kind = i;
    }

    /** Whether the cell at the given row and column is inverted by the given mask pattern. */
    public static boolean isMasked(int pattern, int row, int column) {
        // The default formula is computed on every call, though only patterns outside 1 to 7
        // return it; for row 1, column 2 it gives (2 % 3 + 3) & 1 = 1, so false.
        boolean z = ((((row * column) % 3) + (row + column)) & 1) == 0;
        // Patterns 1 to 7 each return their own formula, while 0, 8, negatives and any other value
        // fall to the default; for row 2, column 3, pattern 6 gives 6 % 6 == 0, so true.
        switch (pattern) {
            case 1:
                return ((row + column) & 1) == 0;
            case 2:
                return (row & 1) == 0;
            case 3:
                return column % 3 == 0;
            case 4:
                return (column + row) % 3 == 0;
            case 5:
                return (((row / 2) + (column / 3)) & 1) == 0;
            case 6:
                return (row * column) % 6 == 0;
            case 7:
                return (row * column) % 6 < 3;
            default:
                return z;
        }
    }

    public static final boolean isSpecialCode(int i) {
        // True only for 3, 4 and 6; every other value, including 5, gives false.
        return i == 4 || i == 3 || i == 6;
    }

    /**
     * Shifts the value down one so the switch starts at 0; for example 11 goes to case 10,
     * "Finalizado". Any value outside 1 to 15 reaches getStatusName, which throws a
     * NullPointerException for it, so the fallback never yields a name.
     */
    public static final String getStatusLabel(int i) {
        // Ordinals 8 and 9 share a label.
        // The status value is an unboxed enum, its ordinal plus one.
        switch (i - 1) {
            case 0:
                return "1er. tiempo";
            case 1:
                return "Medio tiempo";
            case 2:
                return "2do. tiempo";
            case 3:
                return "1er. tiempo extra";
            case 4:
                return "2do. tiempo extra";
            case 5:
                return "Tanda de penales";
            case 6:
                return "Pospuesto";
            case 7:
                return "Suspendido";
            case 8:
            case 9:
                return "Previo";
            case 10:
                return "Finalizado";
            case 11:
                return "A tiempo extra";
            case 12:
                return "A tanda de penales";
            case 13:
                return "Próximamente";
            case 14:
                return "Medio tiempo extra";
            default:
                return getStatusName(i);
        }
    }

    /** Number of bytes for the given size value (1 to 4). */
    public static int byteCount(int i) {
        // Returns the size value itself for 1 to 4; any other value hits throw null, which raises
        // a NullPointerException.
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i != 3) {
            if (i != 4) {
                throw null;
            }
            return 4;
        }
        return 3;
    }

    /** Largest unsigned value that fits into the given size value (1 to 4 bytes). */
    public static long maxUnsignedValue(int i) {
        // Each result is 2 to the power of 8 times the size value, minus one; for 3 that is 2^24 -
        // 1 = 16777215. The return type is long because the 4-byte maximum exceeds
        // Integer.MAX_VALUE. Other values throw a NullPointerException.
        if (i == 1) {
            return 255L;
        }
        if (i == 2) {
            return 65535L;
        }
        if (i != 3) {
            if (i != 4) {
                throw null;
            }
            return 4294967295L;
        }
        return 16777215L;
    }

    /**
     * Uses the same 1 to 15 numbering as getStatusLabel and getStatusConstant; 9 and 10 give
     * differently spelled names, and any value outside the range throws a NullPointerException.
     */
    public static String getStatusName(int i) {
        switch (i) {
            case 1:
                return "FirstHalf";
            case 2:
                return "HalfTime";
            case 3:
                return "SecondHalf";
            case 4:
                return "ExtraFirstHalf";
            case 5:
                return "ExtraSecondHalf";
            case 6:
                return "ShootOut";
            case 7:
                return "Postponed";
            case 8:
                return "Abandoned";
            case 9:
                return "PreMatch";
            case 10:
                return "Pre-match";
            case 11:
                return "FullTime";
            case 12:
                return "FullTime90";
            case 13:
                return "FullTimePens";
            case 14:
                return "Próximamente";
            case 15:
                return "ExtraHalfTime";
            default:
                throw null;
        }
    }

    public static String appendNumber(int i, String str) {
        // Java string concatenation turns a null str into the text "null", so null and 5 give
        // "null5".
        return str + i;
    }

    public static String surround(Object obj, String str, String str2) {
        // A null obj or null affix appears as the text "null" in the result.
        return str + obj + str2;
    }

    public static String concatPair(String str, String str2) {
        return str + str2;
    }

    public static String concatTriple(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendAndToString(StringBuilder sb, int i, String str) {
        // Appends to the caller's builder, so the builder keeps the added text after the call.
        return sb.append(i).append(str).toString();
    }

    /**
     * Unlike getStatusName, unknown values do not throw but return the four-letter text "null",
     * not a null reference.
     */
    public static String getStatusConstant(int i) {
        switch (i) {
            case 1:
                return "FIRST_HALF";
            case 2:
                return "HALF_TIME";
            case 3:
                return "SECOND_HALF";
            case 4:
                return "EXTRA_FIRST_HALF";
            case 5:
                return "EXTRA_SECOND_HALF";
            case 6:
                return "PENALTIES";
            case 7:
                return "POSTPONED";
            case 8:
                return "ABANDONED";
            case 9:
                return "PREMATCH";
            case 10:
                return "PREMATCHH";
            case 11:
                return "FULL_TIME";
            case 12:
                return "FULL_TIME_90";
            case 13:
                return "FULL_TIME_PENS";
            case 14:
                return "PROXIMAMENTE";
            case 15:
                return "EXTRA_HALF_TIME";
            default:
                return "null";
        }
    }

    /**
     * Reads one JSON object whose contents field is Base64 text decoded with flag 2 (NO_WRAP);
     * unknown keys are skipped, and a repeated key overwrites the earlier value.
     */
    public Object parse(JsonReader reader) throws IOException {
        byte[] contents = null;
        String filename = null;
        reader.beginObject();
        // The outer loop runs once: after endObject every path either returns or throws.
        while (true) {
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                nextName.getClass();
                if (nextName.equals("filename")) {
                    filename = reader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                } else if (!nextName.equals("contents")) {
                    reader.skipValue();
                } else {
                    contents = Base64.decode(reader.nextString(), 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                }
            }
            reader.endObject();
            // Both fields are required; if either is absent the builder collects " filename"
            // and/or " contents" in that order for the exception message, so an object with only
            // filename reports " contents".
            if (filename != null && contents != null) {
                return new FileEntry2(contents, filename);
            }
            StringBuilder sb = new StringBuilder();
            if (filename == null) {
                sb.append(" filename");
            }
            if (contents == null) {
                sb.append(" contents");
            }
            throw new IllegalStateException(FirebaseComponentFactory.prefixWithBuilder(sb, "Missing required properties:"));
        }
    }

    @Override
    public void onButtonClick(MessageBanner messageBanner, int i) {
        // Both branches hide the banner, so every kind value and any button index end the same
        // way.
        switch (this.kind) {
            case 13:
                messageBanner.hide();
                return;
            default:
                messageBanner.hide();
                return;
        }
    }

    @Override
    public void onResult(Object obj) {
        // Any other object type fails here with a ClassCastException; a null result returns
        // without side effects.
        PendingRemoteBooking matchStatsResponse = (PendingRemoteBooking) obj;
        if (matchStatsResponse == null) {
            return;
        }
        new Thread(new BookingRequestRunnable(matchStatsResponse)).run();
    }

    /** A name as a label shows it: the empty text for none. */
    public static String format(String name) {
        return name == null ? "" : name;
    }
}
