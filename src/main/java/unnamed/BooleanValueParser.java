/*
 * Turns a flag's text value into a Boolean for PhenotypeFlag: text matching
 * FlagPatterns.truePattern gives TRUE, text matching falsePattern gives FALSE, and anything else
 * gives null.
 */
package unnamed;

import javax.annotation.Nullable;

public final class BooleanValueParser extends PhenotypeFlag {
    public BooleanValueParser(FlagFactory flagFactory, String name, Object defaultValue) {
        super(flagFactory, name, defaultValue);
    }

    @Nullable
    @Override // unnamed.PhenotypeFlag
    public final Object parseValue(Object value) {
        Boolean bool;
        // matches() needs the whole value to fit the pattern, and the value must be a CharSequence
        // or the cast throws.
        if (FlagPatterns.truePattern.matcher((CharSequence) value).matches()) {
            bool = Boolean.TRUE;
        } else if (FlagPatterns.falsePattern.matcher((CharSequence) value).matches()) {
            bool = Boolean.FALSE;
        } else {
            settings.getClass();
            String text = (String) value;
            bool = null;
        }
        return bool;
    }
}
