package unnamed;

import java.util.regex.Pattern;

/** The texts a boolean flag value is read from; a set debug bypass reads as true. */
public final class FlagPatterns {
    public static final Pattern truePattern = Pattern.compile("^(1|true|t|on|yes|y)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern falsePattern = Pattern.compile("^(0|false|f|off|no|n)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern ENABLED_VALUE = truePattern;
}
