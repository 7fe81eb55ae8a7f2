/*
 * Flag whose raw value is cast to String and parsed as a Double; text that is not a number gives
 * null, but a non-String raw value throws ClassCastException.
 */
package unnamed;

import javax.annotation.Nullable;

public final class DoubleSetting extends PhenotypeFlag {
    @Override
    @Nullable
    public final Object parseValue(Object rawValue) {
        Double parsed;
        try {
            parsed = Double.parseDouble((String) rawValue);
        } catch (NumberFormatException e) {
            settings.getClass();
            String value = (String) rawValue;
            parsed = null;
        }
        return parsed;
    }

    public DoubleSetting(FlagFactory settings, String str, Object defVal) { super(settings, str, defVal); }
}
